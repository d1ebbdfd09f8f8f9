/*
 * Runs the phone sign-in and the follow-up account-info request as RxJava chains and stores their
 * results in Realm. login builds a SignPost; SignResponseMapper validates the response and saves
 * its token; LoginSubscriber then calls loadGeneralInfo, whose response GeneralInfoMapper feeds
 * into saveAccountInfo, analytics and the push alias. Network calls and mapping run on the io
 * scheduler, and subscribers run on the main thread, reporting to the LoginCallback in presenter.
 * The helper classes read and write this instance's package fields, and every subscription goes
 * into one CompositeSubscription that finish tears down.
 */
package com.melsarix.qsc.login;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melsarix.qsc.http.AuthApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.GeneralInfoResponse;
import com.melsarix.qsc.http.model.SignPost;
import com.melsarix.qsc.http.model.SignResponse;
import com.melsarix.qsc.login.social.SocialInfo;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.BankcardRealm;
import com.melsarix.qsc.realm.CertifyRealm;
import com.melsarix.qsc.realm.TokenRealm;
import com.melsarix.qsc.realm.UserRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.PhoneUtils;

import io.realm.Realm;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

/**
 * 登录数据接口实现
 *
 * <p>
 * 包括本地数据管理
 * </p>
 *
 */
public class LoginInteractorImpl extends BaseHttpHandler implements LoginInteractor {
    /**
     * Also used by AliasCallback for its log line.
     */
    static final String logTag = LoginInteractorImpl.class.getSimpleName();
    /** 判断是否为新用户 */
    boolean newUser = false;
    /** 订阅管理器 */
    private CompositeSubscription subscriptions;
    /** 登录回调 */
    LoginCallback presenter;
    /**
     * Kept for JPushInterface.setAlias; the same context is passed to BaseHttpHandler.
     */
    private Context context;
    /** 第三方认证信息 */
    private SocialInfo socialInfo;

    public LoginInteractorImpl(Context context, LoginCallback presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        subscriptions = new CompositeSubscription();
    }

    /** 验证手机号码 */
    @Override
    public boolean isPhoneValid(String phone) {
        return PhoneUtils.isValidPhone(phone);
    }

    @Override
    public void setSocialInfo(SocialInfo socialInfo) {
        this.socialInfo = socialInfo;
    }

    /**
     * Upserts a single account with id 0 whose token also has id 0, so each sign-in replaces the
     * stored token; saveAccountInfo later fills the rest of this account.
     */
    void saveToken(SignResponse response) {
        TokenRealm token = new TokenRealm();
        token.setId(0);
        token.setAccessToken(response.accessToken);
        token.setExpiresIn(response.expiresIn);
        token.setRefreshToken(response.refreshToken);
        token.setTokenType(response.tokenType);
        token.setTokenDate(response.tokenDate);
        // A freshly saved token starts valid; invalidateToken sets this flag when the general-info
        // request fails.
        token.setInvalid(false);

        //save
        AccountRealm account = new AccountRealm();
        account.setId(0);
        account.setToken(token);

        Realm realm = getRealm();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(account);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /** 登录请求参数 */
    private SignPost buildSignPost(String phone, String safeCode) {
        SignPost post = new SignPost();
        post.phone = phone;
        post.safeCode = safeCode;
        post.grantType = "phone";
        post.clientId = 1;
        post.clientSecret = "YOUR_CLIENT_SECRET";
        // Null unless setSocialInfo was called, as the presenter does once social account info has
        // loaded.
        post.socialInfo = socialInfo;
        return post;
    }

    @Override
    public void login(String phone, String safeCode) {
        SignPost post = buildSignPost(phone, safeCode);
        AuthApi authApi = ServiceFactory.createService(AuthApi.class);
        // onErrorResumeNext sits before map, so it only catches request failures; a
        // ServerException from SignResponseMapper goes straight to LoginSubscriber.onError. The
        // mapper and its Realm write run on the io thread, because subscribeOn applies upstream
        // and observeOn only moves the subscriber.
        subscriptions.add(authApi.signIn(post)
                .onErrorResumeNext(new SignErrorHandler(this))
                .map(new SignResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(this)));
    }

    /** 保存用户基本信息 */
    void saveAccountInfo(GeneralInfoResponse generalInfoResponse) {
        UserRealm user;
        Realm realm = getRealm();
        try {
            // When no account is stored, the whole update is skipped without error.
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            if (account != null) {
                user = generalInfoResponse.data.user;
                BankcardRealm bankcard = generalInfoResponse.data.identity.card;
                boolean password = generalInfoResponse.data.password;
                boolean vip = generalInfoResponse.data.identity.vip;
                double balance = generalInfoResponse.data.wallet.balance;
                String address = generalInfoResponse.data.address;
                CertifyRealm certify = generalInfoResponse.data.certify;
                GeneralInfoResponse.DataEntity.CountingEntity counting = generalInfoResponse.data.counting;

                // Realm rejects a nested beginTransaction, so a transaction left open on this
                // instance is cancelled first.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.beginTransaction();
                if (user != null) {
                    // copyToRealm adds new user and bankcard objects, while certify is forced to
                    // id 0 and upserted, so a single certify row is kept.
                    account.setUser(realm.copyToRealm(user));
                }
                if (bankcard != null) {
                    account.setBankcard(realm.copyToRealm(bankcard));
                }
                if (certify != null) {
                    certify.setId(0);
                    account.setCertify(realm.copyToRealmOrUpdate(certify));
                }
                // Password, balance and vip are always overwritten; the address is kept when the
                // response's address is empty, and the counts change only when counting is
                // present.
                account.setPassword(password);
                account.setBalance(balance);
                account.setVip(vip);
                if (!TextUtils.isEmpty(address)) {
                    account.setDisplayAddress(address);
                }

                if (counting != null) {
                    account.setBackedProjectCount(counting.backed_project);
                    account.setFollowProjectCount(counting.followed_project);
                }

                realm.commitTransaction();
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    @Override
    public void loadGeneralInfo() {
        // Here map comes before onErrorResumeNext, so a ServerException from GeneralInfoMapper and
        // failures in saveAccountInfo also pass through GeneralInfoErrorHandler.
        AuthApi authApi = ServiceFactory.createService(AuthApi.class, null, true);
        subscriptions.add(authApi.getGeneralInfo(false)
                .map(new GeneralInfoMapper(this))
                .onErrorResumeNext(new GeneralInfoErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralInfoSubscriber(this)));
    }

    /** 将token置为无效 */
    public void invalidateToken() {
        // Called on the io thread from GeneralInfoErrorHandler, with its own Realm instance that
        // is closed even if the write fails.
        Realm realm = getRealm();
        TokenRealm token = RealmConstants.Token.getToken(realm);
        try {
            realm.beginTransaction();
            token.setInvalid(true);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /** 更新统计用户帐号 */
    public void updateAnalyticsAccount(String account, String uuid) {
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount(account, uuid);
    }

    /** 统计用户注册 */
    public void registerAnalytics(String account) {
        MANServiceProvider.getService().getMANAnalytics().userRegister(account);
    }

    /** 更新分析用户信息 */
    void updateAnalyticsUser(GeneralInfoResponse response) {
        if (response == null || response.data == null) return;
        UserRealm user = response.data.user;
        if (user != null) {
            updateAnalyticsAccount(user.getNickname(), user.getUuid());
            // newUser comes from the latest phone sign-in, so a new user is also registered in
            // analytics under the nickname.
            if (newUser) {
                registerAnalytics(user.getNickname());
            }
        }
    }

    /** 设置推送别名 */
    final void setJPushAlias(GeneralInfoResponse generalInfoResponse) {
        if (generalInfoResponse.data.user == null) return;
        // The user's phone number becomes the push alias, and AliasCallback only logs the result.
        JPushInterface.setAlias(context, generalInfoResponse.data.user.getPhone(), new AliasCallback(this));
    }

    @Override
    public void finish() {
        // Once unsubscribed, the composite stays unsubscribed, and RxJava cancels any subscription
        // added later, so this instance runs no further requests.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
