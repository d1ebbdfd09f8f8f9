/*
 * Presenter for the timeline-type detail screen, serving as the view of its own
 * TransactionDetailPresenterImpl. handleIntent stores the id and type without project uuid
 * capture, load starts the request, and the inner presenter answers through showDetail or
 * showError. unregisterEvents calls finish on the inner presenter, which cancels pending requests
 * so no later callbacks reach the view. showDetail draws at most two timeline nodes and picks the
 * amount's sign from the bean's state string.
 */
package com.melsarix.qsc.account.transaction.detail.b;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.account.transaction.detail.TransactionDetailBean;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailPresenter;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailPresenterImpl;
import com.melsarix.qsc.account.transaction.detail.TransactionDetailView;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.util.AppLogger;
import com.melsarix.qsc.util.DateUtils;

import java.util.List;

public class TimelineDetailPresenterImpl extends BaseSessionHandler implements TimelineDetailPresenter, TransactionDetailView {

    private TimelineDetailView view;
    private TransactionDetailPresenter detailPresenter;

    public TimelineDetailPresenterImpl(Context context, TimelineDetailView view) {
        super(context);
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
                // Off because this screen never reads the project uuid.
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
    public void unregisterEvents() {
        // From here on, in-flight and later loads deliver nothing, because the inner composite
        // subscription stays unsubscribed.
        detailPresenter.finish();
    }

    @Override
    public void showDetail(TransactionDetailBean detailBean) {
        view.hideLoading();
        // A null bean only clears the loading state; nothing else is drawn.
        if (detailBean != null) {
            view.setIcon(detailBean.getIcon());
            view.setTitle(detailBean.getTitle());

            // A timeline with more than two nodes matches neither branch, so the node views keep
            // whatever they showed before.
            if (!detailBean.getTimeline().isEmpty()) {
                List<TransactionDetailBean.TimeLine> timeline = detailBean.getTimeline();
                if (timeline.size() == 1) {
                    view.setFirstNodeTitle(timeline.get(0).getTitle());
                    view.setFirstNodeTime(DateUtils.formatRelativeTime(timeline.get(0).getDatetime()));
                    // With one node the second node is hidden; with two nodes it shows.
                    view.setSingleNode(true);
                    view.setSecondNodeHidden(true);
                } else if (timeline.size() == 2) {
                    view.setFirstNodeTitle(timeline.get(0).getTitle());
                    view.setFirstNodeTime(DateUtils.formatRelativeTime(timeline.get(0).getDatetime()));

                    view.setSecondNodeTitle(timeline.get(1).getTitle());
                    view.setSecondNodeTime(DateUtils.formatRelativeTime(timeline.get(1).getDatetime()));

                    view.setSingleNode(false);
                    view.setSecondNodeHidden(false);
                }
            }

            // The state is compared as a string. "2" shows the bare amount, and any other state,
            // including null, gets a "-" prefix, so 30 becomes "30" or "-30". The color set below
            // is the same in both cases.
            if ("2".equals(detailBean.getState())) {
                view.setAmount(String.valueOf(detailBean.getAmount()));
            } else {
                view.setAmount( "-" + String.valueOf(detailBean.getAmount()));
            }

            view.setAmountColor(0xffff0000);
        }
    }

    @Override
    public void showError(String msg) {
        // An error only clears the loading state and goes to the debug log.
        view.hideLoading();
        AppLogger.logDebug("load transaction detail failed:" + msg);
    }
}
