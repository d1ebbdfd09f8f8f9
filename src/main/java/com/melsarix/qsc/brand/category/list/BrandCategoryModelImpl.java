/*
 * Loads one category's brands page by page over an HTTP API with RxJava and reports each page or
 * failure to its callback on the Android main thread. A page counter starts at 1, is sent with
 * each request, and moves forward only after a full page that is not the last. reloadFirstPage
 * resets the counter and reports through the replace path, while loadNextPage reports through the
 * append path.
 */
package com.melsarix.qsc.brand.category.list;

import android.content.Context;

import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.http.BrandApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.util.GsonFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrandCategoryModelImpl extends BaseHttpHandler implements BrandCategoryModel {
    private int categoryId;
    private String categoryName;
    private int page;
    /**
     * Package-private because ResponseMapper compares response sizes against it.
     */
    int pageSize;

    private BrandCategoryLoadCallback callback;

    public BrandCategoryModelImpl(Context context, BrandCategoryLoadCallback callback) {
        super(context);
        this.callback = callback;
        page = 1;
        pageSize = 10;
    }

    @Override
    public void setCategory(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    private Observable<BrandPage> requestPage() {
        // Each request builds a new service with the brand Gson setup and maps the response
        // through ResponseMapper. Errors become RequestErrorHandler's observable, the work runs on
        // an IO thread, and results arrive on the main thread.
        return ServiceFactory.createService(BrandApi.class, GsonFactory.createBrandGson())
                .getBrandList(categoryId, page, pageSize)
                .map(new ResponseMapper(this))
                .onErrorResumeNext(new RequestErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Trim last elements that belongs to the next page. */
    List<BrandCategoryBean> trimToPageSize(List<BrandCategoryBean> beans) {
        // Keeps the first pageSize items; ResponseMapper calls this only when the list is longer
        // than pageSize, so each get is in range.
        List<BrandCategoryBean> result = new ArrayList<>(pageSize);
        for (int i = 0 ; i < pageSize; ++i) {
            result.add(beans.get(i));
        }
        return result;
    }

    /** Request operation */
    //region Request operation

    @Override
    public void loadNextPage() {
        // Asks for the current page, which the previous full page has already advanced.
        requestPage().subscribe(new AppendSubscriber());
    }

    @Override
    public void reloadFirstPage() {
        // Resetting first means a refresh always asks for page 1, whatever page load-more had
        // reached.
        page = 1;
        requestPage().subscribe(new ReplaceSubscriber());
    }

    @Override
    public void release() {

    }

    //endregion

    /** Observers */
    //region Request observers

    class AppendSubscriber extends Subscriber<BrandPage> {
        @Override
        public void onCompleted() {
            /* EMPTY */
        }

        @Override
        public void onError(Throwable e) {
            // page is left unchanged, so the next loadNextPage asks for the same page again.
            callback.onAppendFailed(e.getMessage());
        }

        @Override
        public void onNext(BrandPage brandPage) {
            int count = brandPage.brands.size();
            // page advances only for a full page that ResponseMapper marked isLastPage false. With
            // pageSize 10, 11 received items are trimmed to 10 and page goes from 1 to 2.
            if (!brandPage.isLastPage && count == pageSize) {
                ++page;
            }

            callback.onBrandsAppended(brandPage.brands, brandPage.isLastPage);
        }
    }

    class ReplaceSubscriber extends Subscriber<BrandPage> {
        @Override
        public void onCompleted() {
            /* EMPTY */
        }

        @Override
        public void onError(Throwable e) {
            callback.onReplaceFailed(e.getMessage());
        }

        @Override
        public void onNext(BrandPage brandPage) {
            int count = brandPage.brands.size();
            // Same advance rule as appending: a full first page moves page to 2 for the next
            // loadNextPage.
            if (!brandPage.isLastPage && count == pageSize) {
                ++page;
            }

            callback.onBrandsReplaced(brandPage.brands, brandPage.isLastPage);
        }
    }

    //endregion

    class BrandPage {
        public final List<BrandCategoryBean> brands;
        /**
         * True when the response held pageSize items or fewer.
         */
        public final boolean isLastPage;

        public BrandPage(List<BrandCategoryBean> brands, boolean isLastPage) {
            this.brands = brands;
            this.isLastPage = isLastPage;
        }
    }

}
