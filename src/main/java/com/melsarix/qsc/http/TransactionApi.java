/*
 * Retrofit calls that page through the user's transactions and fetch one transaction's detail by
 * its numeric id.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.TransactionDetailResponse;
import com.melsarix.qsc.http.model.TransactionListResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The list is paged by page and count queries; the detail id fills the transactionId segment, so
 * 42 requests users/transactions/42.
 */
public interface TransactionApi {

    /**
     * 获取交易记录列表
     *
     * @param page  页数
     * @param count 每页数量
     * @return TransactionListResponse
     */
    @GET("users/transactions")
    Observable<TransactionListResponse> getTransactions(@Query("page") int page, @Query("count") int count);

    /**
     * 获取交易记录详情
     *
     * @param transactionId 交易记录id
     * @return TransactionDetailResponse
     */
    @GET("users/transactions/{transactionId}")
    Observable<TransactionDetailResponse> getTransactionDetail(@Path("transactionId") int transactionId);

}
