/*
 * Receives the mapped list on the main thread and forwards it, or the error's message, to the
 * fetcher's callback.
 */
package com.melsarix.qsc.brand.browse;

import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

import rx.Subscriber;

class CategorySubscriber extends Subscriber<List<CategoryRealm>> {

    final CategoryFetcher presenter;

    CategorySubscriber(CategoryFetcher presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        presenter.callback.onLoadFailed(e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(List<CategoryRealm> categories) {
        presenter.callback.onCategoriesLoaded(categories);
    }
}
