/*
 * Fetches the category list from BrandApi with RxJava. CategoryMapper turns the response into a
 * list with Home in front, and ErrorFallbackFunc handles any error. The work runs on the io
 * scheduler and the results arrive on the main thread at CategorySubscriber, which forwards them
 * to the callback. The subscription is kept so that cancel can stop the delivery.
 */
package com.melsarix.qsc.brand.browse;

import android.content.Context;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.BrandApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryFetcher extends BaseHttpHandler implements CategoryLoader {

    CategoryCallback callback;

    public CategoryFetcher(Context context, CategoryCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Mutates the given list in place by inserting, at index 0, a category with id 0 named from a
     * string resource. CategoryPagerAdapter turns position 0 into the home page.
     */
    void addHomeCategory(List<CategoryRealm> categories) {
        CategoryRealm category = new CategoryRealm();
        category.setCategoryId(0);
        category.setName(getContext().getString(R.string.brand_category_home));
        categories.add(0, category);
    }

    private Subscription subscription;

    @Override
    public void load() {
        // Each call overwrites the field, so cancel affects only the most recent load.
        subscription = ServiceFactory.createService(BrandApi.class)
                .getCategories()
                .map(new CategoryMapper(this))
                .onErrorResumeNext(new ErrorFallbackFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategorySubscriber(this));
    }

    @Override
    public void cancel() {
        // Does nothing when no load has started or the latest one has already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
