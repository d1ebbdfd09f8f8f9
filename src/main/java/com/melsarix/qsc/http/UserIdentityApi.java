/*
 * Retrofit endpoint that GETs users/identity with the flag sent as cache=true or cache=false.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.UserIdentityResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UserIdentityApi {

    /**
     * 获取用户身份信息
     *
     * @param isCache 是否使用缓存
     * @return UserIdentityResponse
     */
    @GET("users/identity")
    Observable<UserIdentityResponse> getIdentity(@Query("cache") boolean isCache);

}
