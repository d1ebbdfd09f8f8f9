/*
 * Presenter contract for the payment code screen; it adds nothing to PayView.
 */
package com.melsarix.qsc.project.support.pay;

import com.melsarix.qsc.pay.code.PayView;

public interface PayCodePresenter extends PayView {}
