/*
 * Connects the bonus screen to BonusModelImpl. loadBonuses starts the count and list requests
 * together, and the model answers through the BonusDataCallback methods, which update the view.
 * getBonuses reads the Realm-cached list instead.
 */
package com.melsarix.qsc.account.bonus;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.realm.BonusRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.AppLogger;

import io.realm.Realm;

import java.util.List;

/**
 * 账户余额
 */
public class BonusPresenterImpl extends BaseSessionHandler
    implements BonusPresenter, BonusDataCallback {

    private BonusView view;
    private BonusModel model;

    public BonusPresenterImpl(Context context, BonusView view) {
        super(context);
        this.view = view;
        this.model = new BonusModelImpl(context, this);
    }

    @Override
    public List<BonusBean> getBonuses() {
        Realm realm = getRealm();
        try {
            // Conversion runs before the finally closes the Realm, so the returned beans hold
            // copied values. No cached rows yields null, not an empty list.
            List<BonusRealm> bound = RealmConstants.Account.getBonus(realm);
            if (bound != null && !bound.isEmpty()) {
                return model.convertBonuses(bound);
            }
            return null;
        } finally {
            realm.close();
        }
    }

    @Override
    public void loadBonuses(boolean isRefresh) {
        // The flag only controls the loading indicator; both requests run either way and finish
        // independently.
        if (isRefresh) {
            view.showLoading();
        }
        model.loadBonusCount();
        model.loadBonusList();
    }

    // bonus data call back

    @Override
    public void onBonusCount(BonusCountBean bean) {
        view.showBonusCount(bean);
    }

    @Override
    public void onBonusCountError(String message) {
        // A failed count is only logged, and the screen is left as it was.
        AppLogger.logDebug("load bonus count failed: " + message);
    }

    @Override
    public void onBonusList(List<BonusBean> bonuses) {
        // Both outcomes of the list request hide loading and call stopLoadMore. Only the failure
        // path then shows the empty state.
        view.hideLoading();
        view.stopLoadMore();
        view.showBonuses(bonuses);
    }

    @Override
    public void onBonusListError(String message) {
        view.hideLoading();
        view.stopLoadMore();
        view.showEmpty();
        AppLogger.logDebug("load bonus list failed: " + message);
    }

    @Override
    public void unregisterEvents() {
        // Cancels the model's outstanding requests so their callbacks stop reaching the view.
        model.finish();
    }
}
