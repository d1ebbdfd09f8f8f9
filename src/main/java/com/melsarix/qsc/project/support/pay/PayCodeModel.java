/*
 * Code-flow contract that also receives the project uuid and order id its requests need.
 */
package com.melsarix.qsc.project.support.pay;

import com.melsarix.qsc.pay.code.CodePresenterContract;

public interface PayCodeModel extends CodePresenterContract {
    void setProjectUuid(String uuid);

    void setOrderId(String orderId);
}
