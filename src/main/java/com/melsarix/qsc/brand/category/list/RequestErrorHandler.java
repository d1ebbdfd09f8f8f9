/*
 * Serves as the onErrorResumeNext step of a brand page request and swaps any error for the
 * observable that ErrorUtils.errorObservable builds from it. Subscribers then get that
 * observable's result instead of the raw error.
 */
package com.melsarix.qsc.brand.category.list;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class RequestErrorHandler implements Func1<Throwable, Observable<? extends BrandCategoryModelImpl.BrandPage>> {
    final BrandCategoryModelImpl model;

    RequestErrorHandler(BrandCategoryModelImpl model) {
        this.model = model;
    }

    @Override
    public Observable<? extends BrandCategoryModelImpl.BrandPage> call(Throwable throwable) {
        return handleError(throwable);
    }

    public Observable<? extends BrandCategoryModelImpl.BrandPage> handleError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
