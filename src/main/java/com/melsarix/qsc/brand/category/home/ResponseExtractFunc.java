/*
 * Map step of the category request. call casts the raw response. extractBrands throws a
 * ServerException when the response carries a non-empty error, which sends the stream to its error
 * path; otherwise it pads the data through the repository and returns that same list.
 */
package com.melsarix.qsc.brand.category.home;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BrandCategoryHomeListResponse;

import java.util.List;

import rx.functions.Func1;

class ResponseExtractFunc implements Func1 {
    final BrandCategoryHomeRepository repository;

    ResponseExtractFunc(BrandCategoryHomeRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object call(Object o) {
        BrandCategoryHomeListResponse response = (BrandCategoryHomeListResponse) o;
        return extractBrands(response);
    }

    public List<BrandCategoryHomeBean> extractBrands(BrandCategoryHomeListResponse response) {
        // TextUtils.isEmpty is true for both null and "", so either value counts as success.
        if(!TextUtils.isEmpty(response.error)){
            throw new ServerException(response.error);
        }

        List<BrandCategoryHomeBean> list = response.data;

        repository.padBrandRows(list);

        return list;
    }
}
