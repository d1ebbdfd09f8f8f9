package com.melsarix.qsc.http;

import com.melsarix.qsc.http.base.RefreshTokenBean;
import com.melsarix.qsc.http.model.AccountSinaResponse;
import com.melsarix.qsc.http.model.GeneralInfoResponse;
import com.melsarix.qsc.http.model.IDCardResponse;
import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.http.model.Nickname;
import com.melsarix.qsc.http.model.NicknameResponse;
import com.melsarix.qsc.http.model.SafeCodePost;
import com.melsarix.qsc.http.model.SignPost;
import com.melsarix.qsc.http.model.SignResponse;
import com.melsarix.qsc.http.model.SocialSignPost;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Authentication and profile endpoints. verifySafeCode sends the timestamp in the query string and
 * the code in the JSON body. refreshToken posts to auth/access_token and returns the same
 * SignResponse as signIn and socialSignIn. Paths have no leading slash, so they resolve under the
 * base URL's path. A leading slash would resolve from the host root instead.
 */
public interface AuthApi {

    /**
     * 账号登录
     *
     * @param params 参数
     * @return SignResponse
     */
    @POST("auth/signin")
    Observable<SignResponse> signIn(@Body SignPost params);

    /**
     * 获取用户基本信息
     *
     * @param useCache 是否使用缓存
     * @return GeneralInfoResponse
     */
    @GET("settings/info")
    Observable<GeneralInfoResponse> getGeneralInfo(@Query("cache") boolean useCache);

    /**
     * 获取授权地址
     *
     * @return AccountSinaResponse
     */
    @GET("sina/urls")
    Observable<AccountSinaResponse> getSinaUrls();

    /**
     * 社交账号登陆
     *
     * @param params 参数
     * @return SignResponse
     */
    @POST("auth/social_signin")
    Observable<SignResponse> socialSignIn(@Body SocialSignPost params);

    /**
     * 更新accessToken与refreshToken
     *
     * @param params 参数
     * @return SignResponse
     */
    @POST("auth/access_token")
    Observable<SignResponse> refreshToken(@Body RefreshTokenBean params);

    /**
     * 获取用户身份证信息
     *
     * @return IDCardResponse
     */
    @GET("settings/idcard")
    Observable<IDCardResponse> getIdCard();

    /**
     * 校验用户操作码
     *
     * @param params    操作码
     * @param timestamp 时间戳
     * @return JsonBase
     */
    @POST("safecode")
    Observable<JsonBase> verifySafeCode(@Body SafeCodePost params, @Query("timestamp") long timestamp);

    /**
     * 更新用户昵称
     *
     * @param nickname 昵称
     * @return NicknameResponse
     */
    @PUT("settings/nickname")
    Observable<NicknameResponse> updateNickname(@Body Nickname nickname);

}
