/*
 * Retrofit calls for crowdfunding projects: categories and paged lists, one project with its
 * support, agreement and risks, the user's supported, favourited and supervised projects, and the
 * order and payment steps. Methods returning Call run only when the caller invokes execute or
 * enqueue, while Observable methods send their request on subscription through the RxJava adapter
 * that ServiceFactory registers. Payment runs through createOrder, then paySupport POSTing to the
 * order's support path, then updatePaySupport PUTting a PayPutCodePost to that same path, with
 * getOrder reading the order back by the same project uuid and order id.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.CategoryListResponse;
import com.melsarix.qsc.http.model.FavoriteStateResponse;
import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.http.model.PayPutCodePost;
import com.melsarix.qsc.http.model.PaySendCodeResponse;
import com.melsarix.qsc.http.model.ProjectListResponse;
import com.melsarix.qsc.http.model.ProjectProtocolResponse;
import com.melsarix.qsc.http.model.ProjectResponse;
import com.melsarix.qsc.http.model.ProjectRiskResponse;
import com.melsarix.qsc.http.model.ProjectSuperviseDetailDownloadResponse;
import com.melsarix.qsc.http.model.ProjectSuperviseDetailResponse;
import com.melsarix.qsc.http.model.ProjectSuperviseListResponse;
import com.melsarix.qsc.http.model.ProjectSupportOrderPost;
import com.melsarix.qsc.http.model.ProjectSupportOrderResponse;
import com.melsarix.qsc.http.model.ProjectSupportOrderUrlResponse;
import com.melsarix.qsc.http.model.ProjectSupportResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ProjectApi {

    /**
     * Returns a raw Call, so the caller picks synchronous execute or asynchronous enqueue, and a
     * single Call object can be run only once.
     */
    @GET("projects/category")
    Call<CategoryListResponse> getProjectCategories();

    /**
     * The Java parameter itemCount is sent as the count query, so category 3, page 1 and 20 items
     * request projects/list/3?page=1&count=20.
     */
    @GET("projects/list/{category_id}")
    Observable<ProjectListResponse> getProjectsByCategory(@Path("category_id") int categoryId, @Query("page") int page, @Query("count") int itemCount);

    /**
     * The boolean is sent as cache=true or cache=false, and the project comes back through a Call
     * rather than an Observable.
     */
    @GET("projects/{project-uuid}")
    Call<ProjectResponse> getProject(@Path("project-uuid") String projectUuid, @Query("cache") boolean cache);

    /**
     * Takes the same uuid and cache flag as getProject but is adapted to an Observable that emits
     * the support data once subscribed.
     */
    @GET("projects/{project-uuid}/support")
    Observable<ProjectSupportResponse> getSupport(@Path("project-uuid") String projectUuid, @Query("cache") boolean cache);

    /**
     * 获取项目的协议
     *
     * @param projectUuid 项目的uuid
     * @return ProjectProtocolResponse
     */
    @GET("projects/{project-uuid}/agreement")
    Observable<ProjectProtocolResponse> getProjectAgreement(@Path("project-uuid") String projectUuid);


    /**
     * 获取项目风险
     *
     * @param projectUuid 项目的uuid
     * @return Call<ProjectRiskResponse>
     */
    @GET("projects/{project-uuid}/risks")
    Call<ProjectRiskResponse> getProjectRisks(@Path("project-uuid") String projectUuid);

    /**
     * Returns the same ProjectListResponse as getProjectsByCategory, so one list type serves
     * category, supported and favourited lists.
     */
    @GET("users/projects/support")
    Observable<ProjectListResponse> getSupportedProjects(@Query("page") int page, @Query("count") int itemCount);

    /**
     * Paged like getSupportedProjects, with itemCount sent as the count query.
     */
    @GET("users/projects/favorited")
    Observable<ProjectListResponse> getFavoritedProjects(@Query("page") int page, @Query("count") int itemCount);

    /**
     * Reading, adding and removing a favourite share users/projects/favorites/{project-uuid} and
     * differ only by GET, POST and DELETE.
     */
    @GET("users/projects/favorites/{project-uuid}")
    Call<FavoriteStateResponse> getFavoriteState(@Path("project-uuid") String projectUuid);

    @POST("users/projects/favorites/{project-uuid}")
    Call<FavoriteStateResponse> addFavorite(@Path("project-uuid") String projectUuid);

    /**
     * Adding answers with the new favourite state, while removal decodes only a JsonBase.
     */
    @DELETE("users/projects/favorites/{project-uuid}")
    Call<JsonBase> removeFavorite(@Path("project-uuid") String projectUuid);

    /**
     * 创建支持项目的订单
     *
     * @param projectUuid projectUuid
     * @return ProjectSupportOrderUrlResponse
     */
    @POST("projects/{project-uuid}/order")
    Observable<ProjectSupportOrderUrlResponse> createOrder(@Path("project-uuid") String projectUuid, @Body ProjectSupportOrderPost params);


    /**
     * 支持项目模块 - 发送验证码
     *
     * @param projectUuid projectUuid
     * @param orderId     orderId
     * @return PaySendCodeResponse
     */
    @POST("projects/{project-uuid}/order/{order-id}/support")
    Observable<PaySendCodeResponse> paySupport(@Path("project-uuid") String projectUuid, @Path("order-id") String orderId);

    /**
     * 支持项目模块 - 确认支付
     *
     * @param projectUuid projectUuid
     * @param orderId     orderId
     * @return JsonBase
     */
    @PUT("projects/{project-uuid}/order/{order-id}/support")
    Observable<JsonBase> updatePaySupport(@Path("project-uuid") String projectUuid, @Path("order-id") String orderId, @Body PayPutCodePost params);

    /**
     * 获取某个用户支持项目的的订单信息
     *
     * @param projectUuid projectUuid
     * @param orderId     orderId
     * @return ProjectSupportOrderResponse
     */
    @GET("projects/{project-uuid}/order/{order-id}")
    Observable<ProjectSupportOrderResponse> getOrder(@Path("project-uuid") String projectUuid, @Path("order-id") String orderId);


    /**
     * 获取监督项目列表
     *
     * @param page 页数
     * @return ProjectSuperviseListResponse
     */
    @GET("users/supervise")
    Observable<ProjectSuperviseListResponse> getSuperviseList(@Query("page") int page);

    /**
     * 获取监督项目的大纲信息
     *
     * @param superviseUuid superviseUuid
     * @param page          页数
     * @return ProjectSuperviseDetailResponse
     */
    @GET("users/supervise/{supervise-uuid}")
    Observable<ProjectSuperviseDetailResponse> getSuperviseDetail(@Path("supervise-uuid") String superviseUuid, @Query("page") int page);

    /**
     * 获取某一个小项监督项目的详细信息
     *
     * @param superviseUuid      superviseUuid
     * @param superviseDetailId superviseDetailId
     * @return ProjectSuperviseDetailDownloadResponse
     */
    @GET("users/supervise/{supervise-uuid}/{supervise-detail-id}")
    Observable<ProjectSuperviseDetailDownloadResponse> getSuperviseDownload(@Path("supervise-uuid") String superviseUuid, @Path("supervise-detail-id") int superviseDetailId);
}
