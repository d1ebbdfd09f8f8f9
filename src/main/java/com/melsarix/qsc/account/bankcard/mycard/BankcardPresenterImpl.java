/*
 * Drives the bank card screen from the locally stored account. loadBankcard copies the bound card
 * and the balance into the view; the click handlers branch on that balance or start an unbind.
 * Unbinding is delegated to a BankcardUnbindPresenterImpl, which reports back through this
 * object's BankcardUnbindView callbacks, and those callbacks hide the loading that onCardClick
 * showed.
 */
package com.melsarix.qsc.account.bankcard.mycard;

import android.content.Context;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.bankcard.BankcardUnbindPresenter;
import com.melsarix.qsc.account.bankcard.BankcardUnbindPresenterImpl;
import com.melsarix.qsc.account.bankcard.BankcardUnbindView;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.BankcardRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

public class BankcardPresenterImpl extends BaseSessionHandler implements BankcardPresenter, BankcardUnbindView {

    private BankcardView view;
    private BankcardUnbindPresenter helper;

    /**
     * Balance captured by the last loadBankcard that found a card. It stays 0 until then, which
     * sends onWithdrawClick down the unbind branch.
     */
    private double balance;

    public BankcardPresenterImpl(Context context, BankcardView view) {
        super(context);
        this.view = view;
        // The helper gets this object as its view, so unbind results arrive at onUnbindSuccess and
        // showError below.
        this.helper = new BankcardUnbindPresenterImpl(context, this);
    }

    @Override
    public void loadBankcard() {
        AccountRealm account = RealmConstants.Account.getAccount(getRealm());
        BankcardRealm bankcard = account.getBankcard();
        // Without a bound card nothing is pushed to the view and balance is left unchanged.
        if (bankcard != null) {
            balance = account.getBalance();

            view.showCardNo(bankcard.getCardNo());
            view.showBankName(bankcard.getName());
            view.showRealName(bankcard.getRealName());
            view.showLogo(bankcard.getLogo());
            // The bank name also picks a bundled drawable, shown alongside the logo string above.
            view.showBankLogo(getBankLogoRes(bankcard.getName()));
        }
    }

    @Override
    public void onWithdrawClick() {
        // A zero or negative balance, or one never loaded, leads to showUnbindConfirm instead of the
        // withdraw screen.
        if (balance > 0) {
            view.navigateWithdraw();
        } else {
            view.showUnbindConfirm();
        }
    }

    @Override
    public void onCardClick() {
        // Loading stays visible until the helper answers through onUnbindSuccess or showError, and
        // both of them hide it.
        view.showLoading();
        helper.unbindBankcard(RealmConstants.Account.getBankcard(getRealm()).getCardNo());
    }

    /**
     * Maps an exact bank name to a drawable id by string equality. A name outside the sixteen
     * cases returns -1, for example a known name with a trailing space.
     */
    private int getBankLogoRes(String bankName) {
        int resId = -1;
        switch (bankName) {
            case "中国银行":
                resId = R.drawable.bank_zhongguo;
                break;
            case "工商银行":
                resId = R.drawable.bank_gongshang;
                break;
            case "建设银行":
                resId = R.drawable.bankcard_jianhang;
                break;
            case "农业银行":
                resId = R.drawable.bank_nongye;
                break;
            case "中信银行":
                resId = R.drawable.bank_zhongxin;
                break;
            case "光大银行":
                resId = R.drawable.bank_guangda;
                break;
            case "华夏银行":
                resId = R.drawable.bank_huaxia;
                break;
            case "广发银行":
                resId = R.drawable.bank_guangfa;
                break;
            case "平安银行":
                resId = R.drawable.bank_pingan;
                break;
            case "招商银行":
                resId = R.drawable.bank_zhaoshang;
                break;
            case "兴业银行":
                resId = R.drawable.bank_xingye;
                break;
            case "浦发银行":
                resId = R.drawable.bank_pufa;
                break;
            case "上海银行":
                resId = R.drawable.bank_shanghai;
                break;
            case "民生银行":
                resId = R.drawable.bank_minsheng;
                break;
            case "邮政储蓄":
                resId = R.drawable.bank_youzheng;
                break;
            case "交通银行":
                resId = R.drawable.bank_jiaotong;
                break;
        }
        return resId;
    }

    // ======= unbind bankcard

    @Override
    public void unregisterEvents() {
        // Stops the unbind helper's work when events are unregistered.
        helper.finish();
    }

    @Override
    public void onUnbindSuccess() {
        // After a successful unbind the view shows its no-card hint and redraws.
        view.hideLoading();
        view.showCardHint();
        view.refreshView();
    }

    @Override
    public void showError(String message, String code) {
        // Only the message is shown, as the view's title; the error code is ignored.
        view.hideLoading();
        view.showTitle(message);
    }
}
