/*
 * Serves as the onErrorResumeNext function: it replaces any upstream error with the observable
 * that ErrorUtils builds from it.
 */
package com.melsarix.qsc.brand.browse;

import com.melsarix.qsc.realm.CategoryRealm;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ErrorFallbackFunc implements Func1<Throwable, Observable<List<CategoryRealm>>> {

    final CategoryFetcher presenter;

    ErrorFallbackFunc(CategoryFetcher presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<List<CategoryRealm>> call(Throwable throwable) {
        // The subscriber then sees whatever that observable emits, whether data or an error.
        return ErrorUtils.errorObservable(throwable);
    }
}
