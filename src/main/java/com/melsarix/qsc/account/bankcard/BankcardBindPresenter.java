/*
 * Declares the card-binding steps: load banks, pick a bank, request a safe code for card and
 * phone, start the resend countdown, and confirm with the code.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.account.bankcard.bank.BankBean;
import com.melsarix.qsc.http.base.Finishable;

public interface BankcardBindPresenter extends Finishable{

    //设置选择的银行
    void setSelectedBank(BankBean selectedBank);

    //请求绑定的卡信息
    void confirmBind(String safeCode);
    //请求安全码
    void requestSafeCode(String cardNumber, String phone);
    //请求银行列表
    void loadBankList();

    void startCountdown();
}
