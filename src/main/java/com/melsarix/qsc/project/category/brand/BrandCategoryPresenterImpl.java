/*
 * Fetches brands over HTTP and delivers them to a BrandCategoryView on the main thread, keeping
 * the subscription so finish can cancel it.
 */
package com.melsarix.qsc.project.category.brand;

import android.content.Context;

import com.melsarix.qsc.http.BrandApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用于实现品牌的业务逻辑
 */
public class BrandCategoryPresenterImpl extends BaseHttpHandler implements BrandCategoryPresenter {

    /**
     * Holds only the latest request. A second loadBrands overwrites it, so finish can cancel only
     * that one.
     */
    private Subscription subscription;

    /**
     * Package-private because BrandListSubscriber calls the view through this field.
     */
    BrandCategoryView view;

    public BrandCategoryPresenterImpl(Context context, BrandCategoryView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void loadBrands() {
        BrandApi api = ServiceFactory.createService(BrandApi.class);
        // Network work runs on the io scheduler and the subscriber's callbacks on the main thread.
        // Errors from the call or from the mapper pass through BrandErrorHandler first.
        this.subscription = api.getRecommendedBrands()
                .map(new BrandResponseMapper(this))
                .onErrorResumeNext(new BrandErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BrandListSubscriber(this));
    }

    @Override
    public void finish() {
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

}
