/*
 * Presenter for the summary-type detail screen, serving as the view of its own
 * TransactionDetailPresenterImpl. handleIntent stores the transaction id and type, and load shows
 * the loading state and starts the request. The inner presenter calls back showDetail or showError
 * on the main thread. showDetail fills the icon, title, time and subtitle, and picks the amount's
 * sign and color from the stored type.
 */
package com.melsarix.qsc.account.transaction.detail.c;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.account.transaction.detail.TransactionDetailBean;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailPresenter;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailPresenterImpl;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailView;
import com.melsarix.qsc.util.AppLogger;
import com.melsarix.qsc.util.DateUtils;

public class SummaryDetailPresenterImpl implements SummaryDetailPresenter, TransactionDetailView {

    private SummaryDetailView view;
    private TransactionDetailPresenter detailPresenter;

    public SummaryDetailPresenterImpl(Context context, SummaryDetailView view) {
        this.view = view;
        detailPresenter = new TransactionDetailPresenterImpl(context, this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // -1 marks a missing extra; then the view is refreshed and nothing is stored.
        int transactionId = intent.getIntExtra("transactionId", -1);
        if (transactionId == -1) {
            view.refreshView();
        } else {
            int type = intent.getIntExtra("type", -1);
            if (type == -1) {
                view.refreshView();
            } else {
                detailPresenter.setType(type);
                detailPresenter.setFetchProjectUuid(false);
                detailPresenter.setTransactionId(transactionId);
            }
        }
    }

    @Override
    public void load() {
        view.showLoading();
        detailPresenter.loadDetail();
    }

    @Override
    public void showDetail(TransactionDetailBean detailBean) {
        view.hideLoading();
        view.setIcon(detailBean.getIcon());
        view.setTitle(detailBean.getTitle());
        view.setUpdatedTime(DateUtils.formatRelativeTime(detailBean.getUpdated()));
        view.setSubtitle(detailBean.getSubTitle());
        // The test is inverted compared with the order screen. Only type 5 gets "-" and the second
        // color, and every other type gets "+", so an amount of 8 shows as "-8" for type 5 and
        // "+8" for type 2.
        if (detailPresenter.getType() != 5) {
            view.setAmount("+" + detailBean.getAmount());
            view.setAmountColor(0xff19b458);
        } else {
            view.setAmount("-" + detailBean.getAmount());
            view.setAmountColor(0xffff0000);
        }
    }

    @Override
    public void showError(String msg) {
        // Only the loading state is cleared; the message goes to the debug log.
        view.hideLoading();
        AppLogger.logDebug("load transaction detail failed:" + msg);
    }
}
