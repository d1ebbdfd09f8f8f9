/*
 * Fetches the home brand categories. buildHomeRequest chains the BrandApi call with
 * ResponseExtractFunc, which fails on a server error and pads rows through padBrandRows, and
 * ErrorFallbackFunc. The work runs on the io scheduler and results are delivered on the Android
 * main thread. loadBrandCategories subscribes and keeps the Subscription for finish, and results
 * reach the callback as onBrandsLoaded or onBrandsFailed.
 */
package com.melsarix.qsc.brand.category.home;

import android.content.Context;

import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.http.BrandApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.util.GsonFactory;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrandCategoryHomeRepository extends BaseHttpHandler implements BrandCategoryHomeLoader {
    private BrandCategoryHomeCallback callback;
    private Subscription subscription;

    public BrandCategoryHomeRepository(Context context, BrandCategoryHomeCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Delivery on the main thread lets callbacks update views directly.
     */
    private Observable<List<BrandCategoryHomeBean>> buildHomeRequest() {
       return ServiceFactory.createService(BrandApi.class, GsonFactory.createBrandGson())
               .getHomeBrands()
               .map(new ResponseExtractFunc(this))
               .onErrorResumeNext(new ErrorFallbackFunc(this))
               .subscribeOn(Schedulers.io())
               .unsubscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    // Pads every section after the first up to full rows of three.
    void padBrandRows(List<BrandCategoryHomeBean> categories) {
        int size = categories.size();
        // With a single category nothing is padded; its brands all go into the special row.
        if(size == 1) return;

        for (int i = 0; i < size; ++i) {
            if (i == 0) continue;

            BrandCategoryHomeBean bean = categories.get(i);
            List<BrandCategoryBean> list = bean.getBrands();

            // Example: 7 brands leave remain 1, so 2 disabled beans are added, giving 9; 6 brands
            // add none. Lists are changed in place, so getBrands must return a mutable list.
            int remain = list.size() % 3;
            if (remain != 0) {
                for (int j = 0; j < 3 - remain; ++j) {
                    list.add(new BrandCategoryBean(false));
                }
            }
        }
    }

    @Override
    public void finish() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void loadBrandCategories() {
        // Each call replaces the stored subscription, so finish cancels only the newest one.
        subscription = buildHomeRequest().subscribe(new BrandCategorySubscriber());
    }

    class BrandCategorySubscriber extends Subscriber<List<BrandCategoryHomeBean>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Only the error message is passed on. onCompleted does nothing because onNext has
            // already delivered the list.
            callback.onBrandsFailed(e.getMessage());
        }

        @Override
        public void onNext(List<BrandCategoryHomeBean> bean) {
            callback.onBrandsLoaded(bean);
        }
    }
}
