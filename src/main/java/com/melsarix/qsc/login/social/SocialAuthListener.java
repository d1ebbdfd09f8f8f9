/*
 * Base ShareSDK callback for social login. On success it builds a SocialInfo through the subclass
 * hook and pushes it to the view on the main thread. It then posts the raw result and that profile
 * to the sign-in endpoint. The response is checked for error text and, if it holds an access
 * token, saved to Realm before the view hears of success. Platform errors and cancellations are
 * wrapped in one-shot observables and routed to the view, and the helper Rx classes reach back
 * through the view field and handleSignResponse.
 */
package com.melsarix.qsc.login.social;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.melsarix.qsc.http.AuthApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.model.SignResponse;
import com.melsarix.qsc.http.model.SocialSignPost;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.TokenRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 授权登录监听
 */
public abstract class SocialAuthListener implements PlatformActionListener {
    private static final String TAG = SocialAuthListener.class.getSimpleName();

    /**
     * Each listener creates these two actions once and reuses them, one call per message
     * subscription.
     */
    private final Action1<String> errorListener = new ErrorAction(this);
    private final Action1<String> cancelListener = new CancelAction(this);

    private Context context;
    /**
     * Package-private so that the helper Rx classes in this package can call the view directly.
     */
    SocialLoginView view;

    public SocialAuthListener(Context context, SocialLoginView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onComplete(final Platform platform, int action, final HashMap<String, Object> res) {
        // Subclasses differ only in this step; the same SocialInfo goes both to the view and into
        // the sign-in post.
        SocialInfo info = buildSocialInfo(platform, res);
        // observeOn makes onSocialInfoLoaded run on the Android main thread, whatever thread
        // ShareSDK calls onComplete on.
        Observable
                .just(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SocialInfoCallback(this));

        // The whole callback map is serialized with Gson and sent as socialRaw next to the parsed
        // info.
        String socialRaw = new Gson().toJson(res);
        SocialSignPost socialSignPost = new SocialSignPost();
        socialSignPost.socialRaw = socialRaw;
        socialSignPost.socialInfo = info;;
        socialSignPost.grantType = "social";
        socialSignPost.clientId = 1;
        socialSignPost.clientSecret = "YOUR_CLIENT_SECRET";

        // Because map comes after observeOn, the error check also runs on the main thread, and a
        // ServerException it throws reaches SignSubscriber.onError.
        ServiceFactory
                .createService(AuthApi.class)
                .socialSignIn(socialSignPost)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new SignResponseChecker(this))
                .subscribe(new SignSubscriber(this));
    }

    /** 获取到{@link SignResponse}对象之后的处理流程
     * @param response {@link SignResponse}
     */
    final void handleSignResponse(SignResponse response) {
        // A null or empty token without any server error text still counts as a failed login, and
        // nothing is saved.
        if (TextUtils.isEmpty(response.accessToken)) {
            view.onLoginFailed();
        } else {
            // Saving comes first, so the token is already in Realm when onLoginSuccess runs.
            saveToken(response);
            view.onLoginSuccess();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The message is delivered on this same thread. If getMessage returns null, the view
        // receives null.
        createMessageObservable(throwable.getMessage()).subscribe(this.errorListener);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // CancelAction ignores this fixed text; only the cancel event itself matters.
        createMessageObservable("onCancel").subscribe(this.cancelListener);
    }

    private Observable<String> createMessageObservable(final String message) {
        return Observable.create(new MessageOnSubscribe(this, message));
    }

    /**
     * Maps a successful authorization to the profile sent to the view and to the server. It is
     * called once for each onComplete, with the platform and the raw result map.
     */
    protected abstract SocialInfo buildSocialInfo(Platform platform, HashMap<String, Object> res);

    /**
     * 保存Access Token信息
     */
    public void saveToken(SignResponse response) {
        // One Realm instance is opened for each call and closed in the finally of whichever branch
        // runs, so managed objects read from it are not used after that point.
        Realm realm = RealmHelper.getDefaultRealm();
        AccountRealm accountRealm = RealmConstants.Account.getAccount(realm);
        // Three cases: no account yet, an account without a token, or an account whose token is
        // updated in place. Every write uses id 0, so copyToRealmOrUpdate overwrites the existing
        // record instead of adding one.
        if(accountRealm == null) {
            TokenRealm tokenRealm = new TokenRealm();
            tokenRealm.setId(0);
            tokenRealm.setAccessToken(response.accessToken);
            tokenRealm.setExpiresIn(response.expiresIn);
            tokenRealm.setRefreshToken(response.refreshToken);
            tokenRealm.setTokenType(response.tokenType);
            // The token date records the local save time in epoch milliseconds; expiresIn is
            // copied exactly as the server sent it.
            tokenRealm.setTokenDate(System.currentTimeMillis());
            tokenRealm.setInvalid(false);
            AccountRealm account = new AccountRealm();
            account.setId(0);
            account.setToken(tokenRealm);
            try {
                realm.beginTransaction();
                // The linked token is written too, because copyToRealmOrUpdate copies the whole
                // object graph.
                realm.copyToRealmOrUpdate(account);
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }else{
            TokenRealm tokenRealm1 = accountRealm.getToken();
            if(tokenRealm1 == null){
                TokenRealm tokenRealm = new TokenRealm();
                tokenRealm.setId(0);
                tokenRealm.setAccessToken(response.accessToken);
                tokenRealm.setExpiresIn(response.expiresIn);
                tokenRealm.setRefreshToken(response.refreshToken);
                tokenRealm.setTokenType(response.tokenType);
                tokenRealm.setTokenDate(System.currentTimeMillis());
                tokenRealm.setInvalid(false);
                try {
                    realm.beginTransaction();
                    // The managed copy returned here, not the unmanaged tokenRealm, is what gets
                    // linked to the account.
                    tokenRealm1 = realm.copyToRealmOrUpdate(tokenRealm);
                    accountRealm.setToken(tokenRealm1);
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
            }else {
                // Fields of a managed object can only change inside a transaction, so the setters
                // sit between begin and commit.
                try {
                    realm.beginTransaction();
                    tokenRealm1.setAccessToken(response.accessToken);
                    tokenRealm1.setExpiresIn(response.expiresIn);
                    tokenRealm1.setRefreshToken(response.refreshToken);
                    tokenRealm1.setTokenType(response.tokenType);
                    tokenRealm1.setTokenDate(System.currentTimeMillis());
                    tokenRealm1.setInvalid(false);
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
            }
        }
    }

}
