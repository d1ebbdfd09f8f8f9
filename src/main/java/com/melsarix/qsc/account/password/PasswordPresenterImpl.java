/*
 * Sends password verification and password setup or change requests through PasswordApi as RxJava
 * chains that run on the io scheduler and report on the main thread. Each chain maps the reply to
 * true or to a ServerException and hands the outcome to a subscriber that calls back into the
 * PasswordView held here. The setup path needs setPassword and setConfirmPassword, and optionally
 * setSafeCode, before submitSetup; a successful setup also flags the stored Realm account. Every
 * subscription is collected in one list so that finish can cancel them together.
 */
package com.melsarix.qsc.account.password;

import android.content.Context;
import android.text.TextUtils;

import com.melsarix.qsc.http.PasswordApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.PasswordPost;
import com.melsarix.qsc.http.model.PasswordResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

/**
 * 承担密码设置和认证；
 */
public class PasswordPresenterImpl extends BaseHttpHandler implements PasswordPresenter {
    private SubscriptionList subscription;
    /**
     * This field is package-private so that the mapper and subscriber classes in this package can
     * reach the callbacks.
     */
    PasswordView view;

    private String safeCode;
    private String password;
    private String confirmPassword;


    public PasswordPresenterImpl(Context context, PasswordView view) {
        super(context);
        this.view = view;
        this.subscription = new SubscriptionList();
    }

    @Override
    public void setSafeCode(String code) {
        this.safeCode = code;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    @Override
    public boolean isPasswordMatched() {
        return passwordsMatch();
    }

    @Override
    public void clearInputs() {
        this.password = null;
        this.confirmPassword = null;
    }

    private PasswordPost buildPost(String password, String confirmPassword) {
        return buildPost(password, confirmPassword, null);
    }

    private PasswordPost buildPost(String password, String confirmPassword, String safeCode) {
        PasswordPost post = new PasswordPost();
        post.password = password;
        post.confirmPassword = confirmPassword;
        post.safeCode = safeCode;
        return post;
    }

    @Override
    public void submitAuth(String password) {
        PasswordApi passwordApi = ServiceFactory.createService(PasswordApi.class, null, true);
        PasswordPost post = buildPost(password, null);
        // VerifyErrorHandler swaps transport errors for the observable from ErrorUtils before
        // mapping; a reply with error text then becomes a ServerException, which SubmitSubscriber
        // turns into onAuthFailed.
        subscription.add(passwordApi.verifyPassword(post)
                .onErrorResumeNext(new VerifyErrorHandler(this))
                .map(new SubmitResultMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitSubscriber(this))
        );
    }

    //保存密码认证TAG;
    public void savePasswordLock() {
        Realm realm = RealmHelper.getDefaultRealm();
        AccountRealm account = RealmConstants.Account.getAccount(realm);
        try {
            // With no stored account nothing is written, but the Realm instance is still closed in
            // finally.
            if (account != null) {
                realm.beginTransaction();
                account.setPassword(true);
                realm.commitTransaction();
            }
        } finally {
            realm.close();
        }
    }

    @Override
    public void submitSetup() {
        PasswordApi passwordApi = ServiceFactory.createService(PasswordApi.class, null, true);
        PasswordPost post = buildPost(password, confirmPassword, this.safeCode);
        // Without a safe code (null or empty) the new password is set; with one, the existing
        // password is changed.
        Observable<PasswordResponse> setObservable = TextUtils.isEmpty(post.safeCode) ?
                passwordApi.setPassword(post) : passwordApi.changePassword(post);
        subscription.add(setObservable
                        .map(new ConfirmResultMapper(this))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConfirmSubscriber(this))
        );
    }


    private boolean passwordsMatch() {
        // Both entries must be non-empty and equal: "1234" and "1234" match, while null, "", or
        // "1234" against "1243" do not.
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && password.equals(confirmPassword);
    }


    @Override
    public void finish() {
        // Cancels in-flight requests so that no callback reaches the view after finish.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
