/*
 * Persists an OAuth-style token: access and refresh token strings, token type, lifetime, a stored
 * date and an invalid flag, read from JSON by Gson using the underscore names. Each public getter
 * and setter goes through a realmGet$/realmSet$ method from the Realm proxy interface rather than
 * the field directly. An unmanaged instance then reads and writes its own fields, while a
 * Realm-managed subclass can serve the same calls from the database. RealmConstants.Token.getToken
 * fetches the stored row whose id is 0.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.TokenRealmRealmProxyInterface;

/**
 * TokenRealm
 */
public class TokenRealm extends RealmObject implements TokenRealmRealmProxyInterface {

    /**
     * Primary key defaulting to 0. RealmConstants.Token.getToken looks up exactly this id, so a
     * token saved with another id is not found there.
     */
    @PrimaryKey
    private int id = 0;

    /**
     * Gson fills these fields from the snake_case JSON keys given in each annotation. Fields
     * without the annotation use their own Java names.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * Not among the annotated JSON keys, so a value here comes only through setTokenDate.
     */
    private long tokenDate;

    /**
     * RealmConstants.Account.needLogin returns this flag for the account's token, so setting it
     * true forces the login path.
     */
    private boolean invalid;

    /**
     * Reads go through realmGet$accessToken rather than the field, so a managed subclass can
     * override the read. The other accessors below follow the same pattern.
     */
    public String getAccessToken() {
        return realmGet$accessToken();
    }

    public void setAccessToken(String accessToken) {
        realmSet$accessToken(accessToken);
    }

    public String getTokenType() {
        return realmGet$tokenType();
    }

    public void setTokenType(String tokenType) {
        realmSet$tokenType(tokenType);
    }

    public int getExpiresIn() {
        return realmGet$expiresIn();
    }

    public void setExpiresIn(int expiresIn) {
        realmSet$expiresIn(expiresIn);
    }

    public String getRefreshToken() {
        return realmGet$refreshToken();
    }

    public void setRefreshToken(String refreshToken) {
        realmSet$refreshToken(refreshToken);
    }

    public long getTokenDate() {
        return realmGet$tokenDate();
    }

    public void setTokenDate(long tokenDate) {
        realmSet$tokenDate(tokenDate);
    }

    public boolean isInvalid() {
        return realmGet$invalid();
    }

    public void setInvalid(boolean invalid) {
        realmSet$invalid(invalid);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Plain field access for an unmanaged object. A managed instance is expected to override these
     * realmGet$/realmSet$ methods.
     */
    @Override
    public String realmGet$accessToken() {
        return accessToken;
    }

    @Override
    public int realmGet$expiresIn() {
        return expiresIn;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$invalid() {
        return invalid;
    }

    @Override
    public String realmGet$refreshToken() {
        return refreshToken;
    }

    @Override
    public long realmGet$tokenDate() {
        return tokenDate;
    }

    @Override
    public String realmGet$tokenType() {
        return tokenType;
    }

    @Override
    public void realmSet$accessToken(String token) {
        accessToken = token;
    }

    @Override
    public void realmSet$expiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$invalid(boolean invalid) {
        this.invalid = invalid;
    }

    @Override
    public void realmSet$refreshToken(String token) {
        this.refreshToken = token;
    }

    @Override
    public void realmSet$tokenDate(long tokenDate) {
        this.tokenDate = tokenDate;
    }

    @Override
    public void realmSet$tokenType(String type) {
        this.tokenType = type;
    }

}
