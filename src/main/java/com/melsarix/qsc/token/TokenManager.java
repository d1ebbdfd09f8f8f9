package com.melsarix.qsc.token;

import android.text.TextUtils;

import com.melsarix.qsc.http.AuthApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.RefreshTokenBean;
import com.melsarix.qsc.http.model.SignResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.TokenRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.qsc.util.AppLogger;

import io.realm.Realm;

/**
 * Holds the session's tokens for the requests. The stored TokenRealm (id 0, the account's token)
 * is the source: sign-in saves it there first, saveSignResponse and loadToken then take it over.
 * TokenInterceptor asks getAccessToken for every request, and refreshToken once when a request
 * answers 401.
 */
public class TokenManager {

    private static TokenManager instance;

    private String accessToken;
    private String refreshToken;

    private TokenManager() {
    }

    public static synchronized TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    /**
     * Takes the tokens of a sign-in reply.
     */
    public synchronized void saveSignResponse(SignResponse response) {
        accessToken = response.accessToken;
        refreshToken = response.refreshToken;
    }

    /**
     * Takes the stored tokens; with no account or token stored both become null.
     */
    public synchronized void loadToken() {
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            TokenRealm token = account != null ? account.getToken() : null;
            accessToken = token != null ? token.getAccessToken() : null;
            refreshToken = token != null ? token.getRefreshToken() : null;
        } finally {
            realm.close();
        }
    }

    /**
     * The access token to send, re-read from storage so that a logout or a new sign-in is seen at
     * once. The tokens last taken are kept when storage cannot be read.
     */
    public synchronized String getAccessToken() {
        try {
            loadToken();
        } catch (RuntimeException e) {
            AppLogger.logDebug("load token failed: " + e.getMessage());
        }
        return accessToken;
    }

    public synchronized void clear() {
        accessToken = null;
        refreshToken = null;
    }

    /**
     * Called when a request sent with failedToken answered 401. If another request has refreshed
     * meanwhile, the new token is returned. Otherwise the refresh token is posted to
     * auth/access_token; on success the new tokens are stored and the new access token returned.
     * Returns null when there is no refresh token or the refresh fails; a failed refresh flags the
     * stored token invalid, so the next gated action asks for login.
     */
    public synchronized String refreshToken(String failedToken) {
        String current = getAccessToken();
        if (current != null && !current.equals(failedToken)) {
            return current;
        }
        if (TextUtils.isEmpty(refreshToken)) {
            return null;
        }
        RefreshTokenBean params = new RefreshTokenBean();
        params.refreshToken = refreshToken;
        params.grantType = "refresh_token";
        params.clientId = 1;
        params.clientSecret = "YOUR_CLIENT_SECRET";
        SignResponse response;
        try {
            response = ServiceFactory.createService(AuthApi.class).refreshToken(params)
                    .toBlocking().first();
        } catch (RuntimeException e) {
            AppLogger.logDebug("refresh token failed: " + e.getMessage());
            response = null;
        }
        if (response == null || !TextUtils.isEmpty(response.error)
                || TextUtils.isEmpty(response.accessToken)) {
            storeInvalid();
            return null;
        }
        response.tokenDate = System.currentTimeMillis();
        store(response);
        accessToken = response.accessToken;
        if (!TextUtils.isEmpty(response.refreshToken)) {
            refreshToken = response.refreshToken;
        }
        return accessToken;
    }

    private void store(SignResponse response) {
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            TokenRealm token = account != null ? account.getToken() : null;
            if (token == null) {
                return;
            }
            realm.beginTransaction();
            token.setAccessToken(response.accessToken);
            token.setExpiresIn(response.expiresIn);
            // A reply without a new refresh token keeps the old one.
            if (!TextUtils.isEmpty(response.refreshToken)) {
                token.setRefreshToken(response.refreshToken);
            }
            token.setTokenType(response.tokenType);
            token.setTokenDate(response.tokenDate);
            token.setInvalid(false);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    private void storeInvalid() {
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            TokenRealm token = account != null ? account.getToken() : null;
            if (token == null) {
                return;
            }
            realm.beginTransaction();
            token.setInvalid(true);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}
