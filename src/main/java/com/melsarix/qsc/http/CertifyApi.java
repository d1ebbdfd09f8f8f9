/*
 * Retrofit endpoint that POSTs an AuthPost body to settings/certify and emits the decoded
 * CertifyResponse.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.AuthPost;
import com.melsarix.qsc.http.model.CertifyResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CertifyApi {

    /**
     * 实名认证
     *
     * @param params 实名信息
     * @return CertifyResponse
     */
    @POST("settings/certify")
    Observable<CertifyResponse> certify(@Body AuthPost params);

}
