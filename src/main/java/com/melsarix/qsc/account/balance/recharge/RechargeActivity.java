/*
 * Drives the recharge screen: it takes an amount from the fragment, hands it to a
 * RechargePresenterImpl that posts a recharge order, and then either opens a pay page or shows an
 * error title on the host view. Loading is shown before each submit and hidden on both outcomes.
 * Once registerBus has run, it also receives PasswordEvent from the default EventBus until
 * unregisterEvents is called.
 */
package com.melsarix.qsc.account.balance.recharge;

import android.content.Context;

import com.melsarix.qsc.account.balance.BalanceDetailPresenter;
import com.melsarix.qsc.account.balance.BalancePresenter;
import com.melsarix.qsc.account.password.PasswordEvent;
import com.melsarix.qsc.util.AppLogger;

import de.greenrobot.event.EventBus;

public class RechargeActivity extends BalanceDetailPresenter implements RechargeView, RechargeFragmentView {
    private RechargeHostView host;
    private RechargePresenter presenter;

    public RechargeActivity(Context context, RechargeHostView view) {
        super(context, view);
        this.host = view;
        this.presenter = new RechargePresenterImpl(context, this);
    }

    @Override
    protected BalancePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void registerBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void submitRecharge(double amount) {
        host.showLoading();
        // The amount must be stored before submit, because submit reads the presenter's field
        // rather than taking an argument.
        presenter.setAmount(amount);
        presenter.submit();
    }

    @Override
    public void onOrderReady(String order) {
        host.hideLoading();
        // RechargeOrderFunc produces a null order when the response has no data, so a null or
        // empty order is treated as a failure here.
        if (order == null || order.isEmpty()) {
            host.showTitle("充值订单异常");
        } else {
            host.openPayPage(order);
            host.refreshView();
        }
    }

    @Override
    public void onOrderError(String msg) {
        AppLogger.logDebug("充值订单生成失败: " + msg);
        host.showTitle(msg);
        host.hideLoading();
    }

    public void onEventMainThread(PasswordEvent event) {
        // Request code 104 resubmits with whatever amount the presenter last stored, and every
        // other request code is ignored.
        switch (event.requestCode) {
            case 104:
                host.showLoading();
                presenter.submit();
                break;
        }
    }
}
