/*
 * Supplies the project-payment requests to BaseCodePresenter. Sending a code and verifying it both
 * use the stored project uuid and order id, so both setters must run before either request. A
 * completed verification is reported to the PayCodeView passed in.
 */
package com.melsarix.qsc.project.support.pay;

import android.content.Context;

import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.http.model.PaySendCodeResponse;
import com.melsarix.qsc.pay.code.BaseCodePresenter;

import rx.Observable;

public class PayCodeModelImpl extends BaseCodePresenter implements PayCodeModel {
    private String projectUuid;
    private String orderId;
    private PayCodeView payCodeView;

    public PayCodeModelImpl(Context context, PayCodeView view) {
        super(context, view);
        payCodeView = view;
    }

    @Override
    protected Observable<PaySendCodeResponse> requestSendCode() {
        return ServiceFactory.createService(ProjectApi.class, null, true)
                .paySupport(projectUuid, orderId);
    }


    @Override
    public void setProjectUuid(String uuid) {
        this.projectUuid = uuid;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Observable<JsonBase> requestVerify(String verifyCode) {
        return ServiceFactory.createService(ProjectApi.class, null, true)
                .updatePaySupport(projectUuid, orderId, buildVerifyPost(verifyCode));
    }

    @Override
    protected void onVerifyCompleted() {
        payCodeView.onPaySuccess(projectUuid, orderId);
    }

    @Override
    public void finish() {
    }
}
