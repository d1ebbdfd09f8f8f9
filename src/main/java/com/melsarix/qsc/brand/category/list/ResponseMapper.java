/*
 * Converts a brand list response into a BrandPage in the request's map step. It rejects responses
 * that carry error text and uses the item count to decide whether more pages follow.
 */
package com.melsarix.qsc.brand.category.list;

import android.text.TextUtils;

import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BrandCategoryListResponse;

import java.util.List;

import rx.functions.Func1;

class ResponseMapper implements Func1<BrandCategoryListResponse, BrandCategoryModelImpl.BrandPage> {
    final BrandCategoryModelImpl model;

    ResponseMapper(BrandCategoryModelImpl model) {
        this.model = model;
    }

    @Override
    public BrandCategoryModelImpl.BrandPage call(BrandCategoryListResponse response) {
        return toBrandPage(response);
    }

    public BrandCategoryModelImpl.BrandPage toBrandPage(BrandCategoryListResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            // Throwing inside map sends the ServerException through the chain's error handler to
            // the subscriber's onError instead of onNext.
            throw new ServerException(response.error);
        }

        List<BrandCategoryBean> brands = response.data;
        // More than pageSize items sets isLastPage false and trims the list. With pageSize 10, 11
        // items leave 10.
        boolean isLastPage = brands.size() <= model.pageSize;
        if (!isLastPage) {
            brands = model.trimToPageSize(brands);
        }

        // BrandPage is an inner class of the model, so it is created through the model instance.
        return model.new BrandPage(brands, isLastPage);
    }

}
