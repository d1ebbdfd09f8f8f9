/*
 * Checks the name and ID number the user entered, shows loading, and asks CertifyModelImpl to
 * submit them. The investor type is sent along with them. Results come back through
 * CertifyModelCallbackImpl, which drives this presenter's view. unregisterEvents cancels any
 * pending request.
 */
package com.melsarix.qsc.account.certify;

import android.content.Context;
import android.text.TextUtils;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.base.BaseSessionHandler;

public class CertifyPresenter extends BaseSessionHandler implements CertifyPresenterContract {
    /**
     * Package-visible so that CertifyModelCallbackImpl can call into the view.
     */
    CertifyView view;
    private CertifyModel model;
    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * model is created with it.
     */
    private final CertifyModelCallback modelCallback = new CertifyModelCallbackImpl(this);
    private String investorType;

    public CertifyPresenter(Context context, CertifyView view) {
        super(context);
        this.view = view;
        model = new CertifyModelImpl(context, modelCallback);
    }

    @Override
    public void setInvestorType(String investorType) {
        // Stored until the next certify call. If this was never called, null is passed on to the
        // request.
        this.investorType = investorType;
    }

    //认证验证并提交
    @Override
    public void certify(String name, String id) {
        // An empty or null name or ID shows an input error and sends nothing, so loading is never
        // shown for bad input.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            view.showTitle(R.string.certify_error_input);
            return;
        }
        view.showLoading();
        model.submitCertify(name, id,investorType);
    }

    @Override
    public void unregisterEvents() {
        model.finish();
    }

}
