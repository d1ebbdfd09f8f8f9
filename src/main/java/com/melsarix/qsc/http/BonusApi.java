/*
 * Retrofit calls for the user's bonuses under users/bonus: a paged list, overall statistics, and
 * one bonus by numeric id.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.BonusCountResponse;
import com.melsarix.qsc.http.model.BonusDetailResponse;
import com.melsarix.qsc.http.model.BonusListResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface BonusApi {

    /**
     * 获取红包列表
     *
     * @param page 页数
     * @return BonusListResponse
     */
    @GET("users/bonus")
    Observable<BonusListResponse> getBonusList(@Query("page") int page);

    @GET("users/bonus/statistics")
    Observable<BonusCountResponse> getBonusStatistics();

    /**
     * The int id fills the last path segment, so passing 7 requests users/bonus/7.
     */
    @GET("users/bonus/{id}")
    Observable<BonusDetailResponse> getBonusDetail(@Path("id") int bonusId);

}
