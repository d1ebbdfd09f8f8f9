package com.melsarix.qsc.project.support.state;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ProjectSupportOrderResponse;
import com.melsarix.qsc.pay.result.BasePayIntentPresenter;
import com.melsarix.qsc.pay.result.SmsTimerPresenter;
import com.melsarix.qsc.pay.result.SmsTimerView;

import rx.Observable;
import rx.functions.Func1;

/**
 * Waits for a support order to be paid: the order (extras "projectUuid" and "orderId") is polled
 * with getOrder until it is processed, then the success screen opens and this screen closes. A
 * failed poll or the 30 s timeout ends in BasePayIntentPresenter.showError (retry screen).
 */
public class StatePresenterImpl extends BasePayIntentPresenter implements StatePresenter {

    private StateView view;
    /**
     * One instance for the screen: onIntent starts its countdown and its polling one after the
     * other, and both must run on the same presenter.
     */
    private OrderStatePresenter orderPresenter;

    public StatePresenterImpl(Context context, StateView view) {
        super(context, view);
        this.view = view;
        this.orderPresenter = new OrderStatePresenter(context, this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Without an order to check the screen closes.
        String projectUuid = intent.getStringExtra("projectUuid");
        String orderId = intent.getStringExtra("orderId");
        if (TextUtils.isEmpty(projectUuid) || TextUtils.isEmpty(orderId)) {
            view.refreshView();
        } else {
            orderPresenter.projectUuid = projectUuid;
            orderPresenter.orderId = orderId;
        }
    }

    @Override
    protected SmsTimerView createValidationPresenter() {
        return orderPresenter;
    }

    /**
     * The success screen opens before this one closes.
     */
    void onOrderPaid(String uuid, String title) {
        view.openSuccessActivity(uuid, title);
        view.refreshView();
    }

    @Override
    public void unregisterEvents() {
        orderPresenter.finish();
    }

    /**
     * Polls projects/{uuid}/order/{order-id}; true once the order is processed (paid).
     */
    static class OrderStatePresenter extends SmsTimerPresenter {
        final StatePresenterImpl presenter;
        String projectUuid;
        String orderId;
        String title;

        OrderStatePresenter(Context context, StatePresenterImpl presenter) {
            super(context, presenter);
            this.presenter = presenter;
        }

        @Override
        protected Observable<Boolean> requestValidation() {
            return ServiceFactory.createService(ProjectApi.class, null, true).getOrder(projectUuid, orderId)
                    .flatMap(new OrderStateFunc(this));
        }

        @Override
        protected void onValidated() {
            presenter.onOrderPaid(projectUuid, title);
        }
    }

    /**
     * A non-empty error string throws ServerException; otherwise emits data.processed and keeps the
     * order's name for the success screen.
     */
    static class OrderStateFunc implements Func1<ProjectSupportOrderResponse, Observable<Boolean>> {
        final OrderStatePresenter presenter;

        OrderStateFunc(OrderStatePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Observable<Boolean> call(ProjectSupportOrderResponse response) {
            if (!TextUtils.isEmpty(response.error)) {
                throw new ServerException(response.error);
            }
            presenter.title = response.data.name;
            return Observable.just(response.data.processed);
        }
    }
}
