package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.http.model.PasswordPost;
import com.melsarix.qsc.http.model.PasswordResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import rx.Observable;

/**
 * All three methods send the same PasswordPost body. Set and change differ only by POST versus
 * PUT, and verification uses the separate security path.
 */
public interface PasswordApi {

    /**
     * 设置密码
     *
     * @param params 参数
     * @return PasswordResponse
     */
    @POST("settings/password")
    Observable<PasswordResponse> setPassword(@Body PasswordPost params);

    /**
     * 更改密码
     *
     * @param params 参数
     * @return PasswordResponse
     */
    @PUT("settings/password")
    Observable<PasswordResponse> changePassword(@Body PasswordPost params);

    /**
     * 校验密码
     *
     * @param params 参数
     * @return JsonBase
     */
    @POST("security/password")
    Observable<JsonBase> verifyPassword(@Body PasswordPost params);

}
