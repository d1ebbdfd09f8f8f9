/*
 * Error handler for the category request's onErrorResumeNext. call casts the raw argument to
 * Throwable and continues with the observable ErrorUtils.errorObservable builds from it.
 */
package com.melsarix.qsc.brand.category.home;

import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ErrorFallbackFunc implements Func1 {
    final BrandCategoryHomeRepository repository;

    ErrorFallbackFunc(BrandCategoryHomeRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object call(Object o) {
        return recoverFromError((Throwable) o);
    }

    public Observable<? extends List<BrandCategoryHomeBean>> recoverFromError(Throwable e) {
        return ErrorUtils.errorObservable(e);
    }
}
