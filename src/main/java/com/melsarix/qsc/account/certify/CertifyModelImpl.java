/*
 * Sends a certification request and stores the certificate that comes back. submitCertify builds
 * the request body, posts it through CertifyApi, and maps the response with CertifyResponseMapper,
 * which saves the result to Realm. Errors go through CertifyErrorMapper, and CertifySubscriber
 * turns the end result into calls on the callback. The subscription is kept so that finish can
 * cancel a request still in flight.
 */
package com.melsarix.qsc.account.certify;

import android.content.Context;

import com.melsarix.qsc.http.CertifyApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.AuthPost;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.CertifyRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.Realm;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertifyModelImpl extends BaseHttpHandler implements CertifyModel {
    /**
     * Despite its name, this holds the model callback, not a view. CertifySubscriber calls it
     * directly on success.
     */
    CertifyModelCallback view;
    private Subscription subscription;

    public CertifyModelImpl(Context context, CertifyModelCallback callback) {
        super(context);
        view = callback;
    }

    //构建提交参数
    private AuthPost buildPost(String name, String id, String investorType) {
        AuthPost post = new AuthPost();
        post.realName = name;
        post.certNo = id;
        post.investorType = investorType;
        // The certificate type is always sent as the same fixed code. Only the name, number and
        // investor type come from the caller.
        post.certType = "IC";
        return post;
    }

    /**
     * Resolves a string resource through the context and sends it to the failure callback.
     */
    void showErrorRes(int resId) {
        showError(getContext().getString(resId));
    }

    void showError(String msg) {
        view.onFailure(msg);
    }

    //提交
    @Override
    public void submitCertify(String name, String id, String investorType) {
        // The request and the response mapping, which includes the Realm write in saveCertify, run
        // on the io scheduler. observeOn then moves the subscriber's callbacks to the main thread,
        // where the callback touches views. Each call replaces the stored subscription, so finish
        // can cancel only the most recent request.
        subscription = ServiceFactory.createService(CertifyApi.class, null, true)
                .certify(buildPost(name, id, investorType))
                .map(new CertifyResponseMapper(this))
                .onErrorResumeNext(new CertifyErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CertifySubscriber(this));
    }

    //保存证书信息
    void saveCertify(CertifyRealm realm) {
        // This Realm is opened per call and always closed before returning.
        Realm rs = getRealm();
        AccountRealm accountRealm = RealmConstants.Account.getAccount(rs);
        // When there is no stored account or the response had no data, nothing is written.
        if (accountRealm == null || realm == null) {
            rs.close();
            return;
        }
        // The id is fixed at 0, so copyToRealmOrUpdate replaces the same record on every save
        // instead of adding another. The managed copy it returns is what gets linked to the
        // account.
        realm.setId(0);
        try {
            rs.beginTransaction();
            accountRealm.setCertify(rs.copyToRealmOrUpdate(realm));
            rs.commitTransaction();
        } finally {
            rs.close();
        }
    }

    @Override
    public void finish() {
        // Nothing happens when no request was started or the last one has already ended or been
        // cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
