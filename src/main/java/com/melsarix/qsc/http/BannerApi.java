/*
 * Retrofit endpoint that GETs banners filtered by a type query string and emits a
 * BannerListResponse.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.BannerListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BannerApi {

    /**
     * 获取广告列表
     *
     * @return BannerListResponse
     */
    @GET("banners")
    Observable<BannerListResponse> getBanners(@Query("type") String type);

}
