/*
 * Display surface for the order-type detail: one setter per field shown, plus a call that opens
 * the linked project page by uuid. Loading and refresh calls come from UserView.
 */
package com.melsarix.qsc.account.transaction.detail.a;

import com.melsarix.qsc.http.base.UserView;

public interface OrderDetailView extends UserView {

    /**
     * Receives the raw double from the order; any formatting is left to the view.
     */
    void setShare(double d);

    void setAmountColor(int color);

    void setAvatar(String avatar);

    void setNickname(String nickname);

    void setAmount(String amount);

    void setUpdatedTime(String formatRelativeTime);

    void setPaymentType(String paymentType);

    void setOrderId(String orderId);

    void setTradeNo(String tradeNo);

    void setSubtitle(String subtitle);

    void setOrderName(String orderName);

    void setGoods(String goods);

    void setPrivilege(String privilege);

    void setAddress(String address);

    void setProjectName(String name);

    void setProjectState(String state);

    void openProjectPage(String uuid);
}
