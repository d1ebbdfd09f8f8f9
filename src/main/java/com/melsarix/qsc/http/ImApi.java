/*
 * Retrofit calls for the chat features: look up IM users singly by uuid or as a list, page through
 * projects and groups, join, leave and clear groups, and read group members, ranks and details.
 * Every method returns an Observable, so a request is only sent when something subscribes. Group
 * routes hang off im/groups/{id}, with membership changes under its users sub-path.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.ExitGourpsResponse;
import com.melsarix.qsc.http.model.GetUserRankRespose;
import com.melsarix.qsc.http.model.GroupInfoResponse;
import com.melsarix.qsc.http.model.GroupJoinResponse;
import com.melsarix.qsc.http.model.GroupTypeCommonResponse;
import com.melsarix.qsc.http.model.GroupTypeProjectGroupsResponse;
import com.melsarix.qsc.http.model.GroupTypeProjectResponse;
import com.melsarix.qsc.http.model.ImManagerCommonResponse;
import com.melsarix.qsc.http.model.ImUserResponse;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * joinGroup takes the group id as an int while the other group calls take a String; Retrofit
 * writes either into the {id} segment as text.
 */
public interface ImApi {


    /**
     * 获取用户IM
     */
    @GET("im/users")
    Observable<ImUserResponse> getImUsers();

    /**
     * 获取项目列表
     */
    @GET("im/projects")
    Observable<GroupTypeProjectResponse> getImProjects(@Query("page") int page, @Query("count") int count);

    /**
     * 加入群聊
     */
    @POST("im/groups/{id}/users/{user_uuid}")
    Observable<GroupJoinResponse> joinGroup(@Path("id") int id, @Path("user_uuid") String user_uuid);

    /**
     * 用uuid得到某个用户的信息
     */
    @GET("im/users/{uuid}")
    Observable<ImUserResponse> getImUser(@Path("uuid") String uuid);

    /**
     * 用type去查询群聊列表
     */
    @GET("im/groups/{type}")
    Observable<GroupTypeCommonResponse> getGroupsByType(@Path("type") String type, @Query("page") int page);

    /**
     * 获取用户群组成员
     */
    @GET("im/groups/{id}/users")
    Observable<ImManagerCommonResponse> getGroupUsers(@Path("id") String id, @Query("page") int page, @Query("count") int count);

    /**
     * 退出群
     */
    @DELETE("im/groups/{id}/users/{user_uuid}")
    Observable<ExitGourpsResponse> exitGroup(@Path("id") String id, @Path("user_uuid") String user_uuid);

    /**
     * 获取项目群组
     */
    @GET("im/projects/{project_uuid}/groups")
    Observable<GroupTypeProjectGroupsResponse> getProjectGroups(@Path("project_uuid") String project_uuid);

    /**
     * 移除群组用户
     */
    @DELETE("im/groups/{id}/users")
    Observable<ExitGourpsResponse> removeGroupUsers(@Path("id") String id);


    /**
     * 获取群组用户排名
     */
    @GET("im/groups/{id}/users/rank")
    Observable<GetUserRankRespose> getUserRank(@Path("id") String id);


    /**
     * Shares the im/groups/{segment} shape with getGroupsByType; this call sends no page query and
     * decodes the body as GroupInfoResponse.
     */
    @GET("im/groups/{id}")
    Observable<GroupInfoResponse> getGroupInfo(@Path("id") String id);
}
