/*
 * Used with onErrorResumeNext in the brand request. Each failure goes to
 * ErrorUtils.errorObservable, and the observable it returns, typed as a brand list, takes the
 * failed stream's place.
 */
package com.melsarix.qsc.project.category.brand;

import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class BrandErrorHandler implements Func1 {

    final BrandCategoryPresenterImpl presenter;

    BrandErrorHandler(BrandCategoryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object throwable) {
        return mapError((Throwable) throwable);
    }

    public Observable<List<BrandCategoryBean>> mapError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }

}
