/*
 * Presenter for the order-type detail screen, acting as the TransactionDetailView of its own
 * TransactionDetailPresenterImpl. handleIntent copies the transaction id and type into that inner
 * presenter and turns on project uuid capture. reload shows the loading state and starts the
 * request. The inner presenter then calls showDetail or showError, which fill or release the
 * OrderDetailView. openProject depends on a load having completed, because the uuid is stored only
 * then.
 */
package com.melsarix.qsc.account.transaction.detail.a;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.account.transaction.detail.TransactionDetailBean;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailPresenter;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailPresenterImpl;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailView;
import com.melsarix.qsc.util.AppLogger;
import com.melsarix.qsc.util.DateUtils;

public class OrderDetailPresenterImpl implements OrderDetailPresenter, TransactionDetailView {

    private OrderDetailView view;
    private TransactionDetailPresenter detailPresenter;

    public OrderDetailPresenterImpl(Context context, OrderDetailView view) {
        this.view = view;
        detailPresenter = new TransactionDetailPresenterImpl(context, this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // -1 is the fallback when the extra is absent. In that case, or when type is missing, the
        // view is refreshed and nothing is stored, so a following reload would request the inner
        // presenter's default id of 0.
        int transactionId = intent.getIntExtra("transactionId", -1);
        if (transactionId == -1) {
            view.refreshView();
        } else {
            int type = intent.getIntExtra("type", -1);
            if (type == -1) {
                view.refreshView();
            } else {
                detailPresenter.setType(type);
                // Turned on so that openProject has a uuid to pass once showDetail has run.
                detailPresenter.setFetchProjectUuid(true);
                detailPresenter.setTransactionId(transactionId);
            }
        }
    }

    @Override
    public void reload() {
        view.showLoading();
        detailPresenter.loadDetail();
    }

    @Override
    public void openProject() {
        // Passes null if no load has succeeded yet.
        view.openProjectPage(detailPresenter.getProjectUuid());
    }

    @Override
    public void showError(String msg) {
        view.hideLoading();
        AppLogger.logDebug("load transaction detail failed:" + msg);
    }

    @Override
    public void showDetail(TransactionDetailBean detailBean) {
        view.hideLoading();

        view.setAvatar(detailBean.getUser().getAvatar());
        view.setNickname(detailBean.getUser().getNickname());

        view.setUpdatedTime(DateUtils.formatRelativeTime(detailBean.getUpdated()));
        view.setPaymentType(toPaymentTypeName(detailBean.getOrder().getPaymentType()));
        view.setOrderId(detailBean.getOrder().getOrderId());
        view.setTradeNo(detailBean.getOrder().getTradeNo());

        view.setSubtitle(detailBean.getSubTitle());

        view.setOrderName(detailBean.getOrder().getName());
        view.setShare(detailBean.getOrder().getShare());
        view.setGoods(detailBean.getOrder().getGoods());
        view.setPrivilege(detailBean.getOrder().getPrivilege());
        view.setAddress(detailBean.getOrder().getAddress());
        view.setProjectName(detailBean.getOrder().getProject().getName());
        view.setProjectState(detailBean.getOrder().getProject().getState());

        // Type 2 gets a "+" prefix and one color, and every other type gets a "-" prefix and the
        // other color. For example, an amount of 12.5 shows as "+12.5" for type 2 and "-12.5" for
        // type 3.
        if (detailPresenter.getType() == 2) {
            view.setAmount("+" + detailBean.getAmount());
            view.setAmountColor(0xff19b458);
        } else {
            view.setAmount("-" + detailBean.getAmount());
            view.setAmountColor(0xffff0000);
        }
    }

    /**
     * Maps the payment type code to a display name: 14 yields a fixed name string, and any other
     * code an empty string.
     */
    private String toPaymentTypeName(int type) {
        String name = "";
        if (type == 14) {
            name = "新浪支付";
        }
        return name;
    }

}
