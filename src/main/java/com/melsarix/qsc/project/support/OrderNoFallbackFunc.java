/*
 * Error fallback for the order stream in submitOrder: a Throwable from createOrder or OrderUrlFunc
 * goes to ErrorUtils.errorObservable with a fixed message, and the resulting Observable<String>
 * replaces the failed stream.
 */
package com.melsarix.qsc.project.support;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class OrderNoFallbackFunc implements Func1 {

    final ProjectSupportInteractiveImpl presenter;

    OrderNoFallbackFunc(ProjectSupportInteractiveImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return fallbackOrderNo((Throwable) o);
    }

    public Observable<String> fallbackOrderNo(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "生成订单号失败");
    }
}
