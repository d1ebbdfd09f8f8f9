/*
 * Retrofit calls for the user's wallet: reading the balance, creating a recharge order, sending
 * and confirming its payment code, checking its state, and withdrawing. Once an order exists,
 * createRecharge POSTs and confirmRecharge PUTs to users/wallet/order/{balance-id}/recharge, and
 * getRechargeState reads users/wallet/order/{balance-id}, so all three must get the same balance
 * id.
 */
package com.melsarix.qsc.http;

import com.melsarix.qsc.http.model.BalanceResponse;
import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.http.model.PayPutCodePost;
import com.melsarix.qsc.http.model.PaySendCodeResponse;
import com.melsarix.qsc.http.model.RechargeOrderPost;
import com.melsarix.qsc.http.model.RechargeOrderResponse;
import com.melsarix.qsc.http.model.RechargeStateResponse;
import com.melsarix.qsc.http.model.WalletWithdrawResponse;
import com.melsarix.qsc.http.model.WithdrawPost;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Reuses PaySendCodeResponse and PayPutCodePost from the project support flow in ProjectApi; every
 * method returns an Observable, so nothing is sent until subscription.
 */
public interface WalletApi {

    /**
     * 获取我的钱包
     *
     * @return BalanceResponse
     */
    @GET("users/wallet")
    Observable<BalanceResponse> getWallet();

    /**
     * 创建充值订单
     *
     * @return RechargeOrderResponse
     */
    @POST("users/wallet/order")
    Observable<RechargeOrderResponse> createRechargeOrder(@Body RechargeOrderPost params);

    /**
     * 创建充值订单 - 发送验证码
     *
     * @param balanceId balanceId
     * @return PaySendCodeResponse
     */
    @POST("users/wallet/order/{balance-id}/recharge")
    Observable<PaySendCodeResponse> createRecharge(@Path("balance-id") int balanceId);

    /**
     * 充值 - 确认支付
     *
     * @param balanceId balanceId
     * @param params    PayPutCodePost
     * @return JsonBase
     */
    @PUT("users/wallet/order/{balance-id}/recharge")
    Observable<JsonBase> confirmRecharge(@Path("balance-id") int balanceId, @Body PayPutCodePost params);

    /**
     * 获取充值状态
     *
     * @param balanceId balanceId
     * @return RechargeStateResponse
     */
    @GET("users/wallet/order/{balance-id}")
    Observable<RechargeStateResponse> getRechargeState(@Path("balance-id") int balanceId);

    /**
     * 提现
     *
     * @return WalletWithdrawResponse
     */
    @POST("users/wallet/withdraw")
    Observable<WalletWithdrawResponse> withdraw(@Body WithdrawPost post);

}
