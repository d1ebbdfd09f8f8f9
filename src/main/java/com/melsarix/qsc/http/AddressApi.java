package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.AddressListResponse;
import com.melsarix.qsc.http.model.AddressPost;
import com.melsarix.qsc.http.model.JsonBase;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * List and add share settings/addresses and differ only by HTTP method. The int addressId fills
 * the path segment. updateAddress sends the same AddressPost type that addAddress posts.
 */
public interface AddressApi {

    /**
     * 获取回报地址列表
     *
     * @return AddressListResponse
     */
    @GET("settings/addresses")
    Observable<AddressListResponse> getAddresses();

    /**
     * 增加回报地址
     *
     * @param params AddressPost
     * @return JsonBase
     */
    @POST("settings/addresses")
    Observable<JsonBase> addAddress(@Body AddressPost params);

    /**
     * 修改回报地址
     *
     * @param params    AddressPost
     * @param addressId addressId
     * @return JsonBase
     */
    @PUT("settings/addresses/{addressId}")
    Observable<JsonBase> updateAddress(@Body AddressPost params, @Path("addressId") int addressId);

    /**
     * 删除回报地址
     *
     * @param addressId addressId
     * @return JsonBase
     */
    @DELETE("settings/addresses/{addressId}")
    Observable<JsonBase> deleteAddress(@Path("addressId") int addressId);

}
