/*
 * Drives the account page. It chooses between the signed-out and signed-in states, fills the view
 * from the cached Realm account, and starts network loads of balance and bankcards whose callbacks
 * redraw the view. Each row click goes to the login screen while needLogin() holds, and otherwise
 * to its target screen. It listens on EventBus for ExitEvent to redraw, so registerEvents and
 * unregisterEvents must bracket its use.
 */
package com.melsarix.qsc.setting;

import android.content.Context;
import android.widget.Toast;

import com.melsarix.qsc.account.balance.BalancePresenter;
import com.melsarix.qsc.account.balance.BalancePresenterImpl;
import com.melsarix.qsc.account.balance.BalanceView;
import com.melsarix.qsc.account.bankcard.BankcardLoadCallback;
import com.melsarix.qsc.account.bankcard.BankcardPresenter;
import com.melsarix.qsc.account.bankcard.BankcardPresenterImpl;
import com.melsarix.qsc.base.ExitEvent;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.http.model.BankcardResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.BankcardRealm;
import com.melsarix.qsc.realm.UserRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.AppLogger;

import de.greenrobot.event.EventBus;

public class SettingPresenterImpl extends BaseSessionHandler implements BankcardLoadCallback, BalanceView, SettingPresenter {
    private SettingView view;
    private BalancePresenter accountInteractor;
    private BankcardPresenter bankcardInteractor;
    private Context context;

    public SettingPresenterImpl(Context context, SettingView view) {
        super(context);
        this.context = context;
        this.view = view;
        // Both interactors take this object as their callback: balance results come back through
        // showBalance and showError, and bankcard results through onLoaded and onFailed.
        accountInteractor = new BalancePresenterImpl(context, this);
        bankcardInteractor = new BankcardPresenterImpl(context, this);
    }

    @Override
    public void refresh() {
        if (needLogin()) {
            view.showLogin(true);
        } else {
            view.showLogin(false);
            // Draws the cached account at once, then asks the network for a fresh balance and
            // cards; their callbacks redraw over it.
            loadAccount();

            accountInteractor.load();
            loadBankcard();
        }
    }

    private void loadAccount() {
        // Reads the cached account and pushes every header value to the view in one pass; a
        // bankcard record, if present, enables the bankcard icon.
        AccountRealm accountRealm = RealmConstants.Account.getAccount(getRealm());
        BankcardRealm bankcardRealm = accountRealm.getBankcard();
        UserRealm userRealm = accountRealm.getUser();

        double balance = accountRealm.getBalance();
        boolean vip = accountRealm.isVip();
        int backCount = accountRealm.getBackedProjectCount();
        int followCount = accountRealm.getFollowProjectCount();

        view.showBalance(balance);
        view.showUser(userRealm);
        view.showVip(vip);
        view.setBankcardEnabled(bankcardRealm != null);
        view.showCounts(backCount, followCount);
    }

    private void loadBankcard() {
        bankcardInteractor.loadCards();
    }

    @Override
    public void onLoginClick() {
        if (needLogin()) {
            view.openLogin();
        } else {
            view.openAccountEditor();
        }
    }

    @Override
    public void onBackedProjectsClick() {
        if (needLogin()) {
            view.openLogin();
        } else {
            view.openBackedProjects();
        }
    }

    @Override
    public void onFavoritesClick() {
        if (needLogin()) {
            view.openLogin();
        } else {
            view.openFavorites();
        }
    }

    @Override
    public void onWalletClick() {
        if (needLogin()) {
            view.openLogin();
        } else if (!hasBankcard()) {
            Toast.makeText(context, "请先绑定银行卡", Toast.LENGTH_SHORT).show();
        } else {
            view.openWallet();
        }
    }

    @Override
    public void onTransactionClick() {
        if (needLogin()) {
            view.openLogin();
        } else {
            view.openTransactions();
        }
    }

    @Override
    public void onBonusClick() {
        if (needLogin()) {
            view.openLogin();
        } else {
            view.openBonus();
        }
    }

    @Override
    public void onSupervisionClick() {
        if (needLogin()) {
            view.openLogin();
        } else {
            view.openSupervision();
        }
    }

    @Override
    public void registerEvents() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
        // Also finishes the bankcard interactor, since unregisterEvents is the presenter's
        // teardown call.
        bankcardInteractor.finish();
    }

    /**
     * EventBus 2 delivers methods with this name on the main thread, so refresh can touch views
     * directly.
     */
    public void onEventMainThread(ExitEvent event) {
        refresh();
    }

    @Override
    public void showBalance(double amount) {
        view.showBalance(amount);
    }

    @Override
    public void showError(String error) {
        // A failed balance load is only logged; the view keeps the cached balance drawn by
        // loadAccount.
        AppLogger.logDebug("load balance failed:" + error);
    }

    @Override
    public void onLoaded(BankcardResponse response) {
        // The response itself is ignored; the whole header is redrawn from the Realm account,
        // including the bankcard icon state.
        loadAccount();
    }

    @Override
    public void onFailed(String error) {

    }
}
