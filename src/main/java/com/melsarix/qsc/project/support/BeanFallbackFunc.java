/*
 * Error fallback for the support-info stream in loadSupportInfo: onErrorResumeNext hands it the
 * Throwable, and it returns the ErrorUtils.errorObservable result, typed as an Observable of
 * ProjectSupportBean, for SupportInfoSubscriber.
 */
package com.melsarix.qsc.project.support;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class BeanFallbackFunc implements Func1 {

    final ProjectSupportInteractiveImpl presenter;

    BeanFallbackFunc(ProjectSupportInteractiveImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return fallbackToBean((Throwable) o);
    }

    public Observable<? extends ProjectSupportBean> fallbackToBean(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
