/*
 * Retrofit endpoint that fetches the bank list as one Observable BankResponse.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.BankResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface BankApi {

    /**
     * 获取银行列表
     *
     * @return BankResponse
     */
    @GET("banks")
    Observable<BankResponse> getBanks();

}
