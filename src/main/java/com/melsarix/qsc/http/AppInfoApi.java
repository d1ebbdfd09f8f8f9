/*
 * Retrofit endpoint that GETs status, sending the platform and version strings as query
 * parameters.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.AppInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AppInfoApi {

    @GET("status")
    Observable<AppInfoResponse> getAppInfo(@Query("platform") String platform, @Query("version") String version);

}
