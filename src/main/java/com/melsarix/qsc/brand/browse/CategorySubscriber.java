package com.melsarix.qsc.brand.browse;

import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

import rx.r;

/**
 * Forwards load outcomes to the fetcher's callback.
 */
class CategorySubscriber extends r<List<CategoryRealm>> {

    final CategoryFetcher presenter;

    CategorySubscriber(CategoryFetcher presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Throwable e) {
        // Only the message text is passed on, and it may be null.
        presenter.callback.onLoadFailed(e.getMessage());
    }

    @Override
    public void a() {

    }

    @Override
    public void a(List<CategoryRealm> categories) {
        presenter.callback.onCategoriesLoaded(categories);
    }
}
