package com.melsarix.qsc.brand.browse;

import com.melsarix.qsc.realm.CategoryRealm;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.c.d_2;
import rx.f_2;

/**
 * Replaces any error in the chain with ErrorUtils.errorObservable, so the subscriber sees whatever
 * that helper emits.
 */
class ErrorFallbackFunc implements d_2<Throwable, f_2<List<CategoryRealm>>> {

    final CategoryFetcher presenter;

    ErrorFallbackFunc(CategoryFetcher presenter) {
        this.presenter = presenter;
    }

    @Override
    public f_2<List<CategoryRealm>> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
