/*
 * Ends the brand request on the main thread, passing either the brand list or the error message to
 * the presenter's view. Completion needs no action, since onNext has already delivered the list.
 */
package com.melsarix.qsc.project.category.brand;

import com.melsarix.qsc.brand.category.BrandCategoryBean;

import java.util.List;

import rx.Subscriber;

class BrandListSubscriber extends Subscriber<List<BrandCategoryBean>>{

    final BrandCategoryPresenterImpl presenter;

    BrandListSubscriber(BrandCategoryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.view.showBrandsError(e.getMessage());
    }

    @Override
    public void onNext(List<BrandCategoryBean> brands) {
        this.presenter.view.showBrands(brands);
    }

}
