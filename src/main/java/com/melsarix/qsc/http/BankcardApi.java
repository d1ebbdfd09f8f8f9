/*
 * Retrofit calls for the user's bank cards: list them, request a safe code, set a card, and delete
 * one by its string id, each returning an Observable.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.BankcardResponse;
import com.melsarix.qsc.http.model.BankcardSafeCodePost;
import com.melsarix.qsc.http.model.BankcardSafeCodeResponse;
import com.melsarix.qsc.http.model.BankcardSetPost;
import com.melsarix.qsc.http.model.BankcardSetResponse;
import com.melsarix.qsc.http.model.JsonBase;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface BankcardApi {

    /**
     * 获取银行卡列表
     *
     * @return BankcardResponse
     */
    @GET("settings/cards")
    Observable<BankcardResponse> getBankcards();

    /**
     * POST and PUT share the singular settings/card path, so only the HTTP method tells
     * requestSafeCode from setBankcard.
     */
    @POST("settings/card")
    Observable<BankcardSafeCodeResponse> requestSafeCode(@Body BankcardSafeCodePost params);

    @PUT("settings/card")
    Observable<BankcardSetResponse> setBankcard(@Body BankcardSetPost params);

    @DELETE("settings/cards/{card_id}")
    Observable<JsonBase> deleteBankcard(@Path("card_id") String cardId);

}
