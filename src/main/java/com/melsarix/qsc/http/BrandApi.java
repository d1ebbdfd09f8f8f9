/*
 * Retrofit calls for brand browsing: the category list, a paged list of brands in one category,
 * the home-page brands and the recommended brands, all as Observables.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.BrandCategoryHomeListResponse;
import com.melsarix.qsc.http.model.BrandCategoryListResponse;
import com.melsarix.qsc.http.model.CategoryListResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getBrandList and getRecommendedBrands both decode into BrandCategoryListResponse, so one
 * response type serves both lists; getBrandList adds page and count as query parameters after the
 * category id segment.
 */
public interface BrandApi {

    /**
     * 获取分类列表
     *
     * @return CategoryListResponse
     */
    @GET("brands/category")
    Observable<CategoryListResponse> getCategories();

    /**
     * 获取分类下品牌列表
     *
     * @return BrandCategoryListResponse
     */
    @GET("brands/list/{category_id}")
    Observable<BrandCategoryListResponse> getBrandList(@Path("category_id") int categoryId, @Query("page") int page, @Query("count") int count);

    /**
     * 获取首页品牌列表
     *
     * @return BrandCategoryHomeListResponse
     */
    @GET("brands/home")
    Observable<BrandCategoryHomeListResponse> getHomeBrands();

    /**
     * 获取推荐品牌列表
     *
     * @return BrandCategoryListResponse
     */
    @GET("brands/recommend")
    Observable<BrandCategoryListResponse> getRecommendedBrands();

}
