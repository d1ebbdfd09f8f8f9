/*
 * Unwraps the brand list from the HTTP response inside the request's map step.
 */
package com.melsarix.qsc.project.category.brand;

import android.text.TextUtils;

import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BrandCategoryListResponse;

import java.util.List;

import rx.functions.Func1;

class BrandResponseMapper implements Func1 {

    final BrandCategoryPresenterImpl presenter;

    BrandResponseMapper(BrandCategoryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return extractBrands((BrandCategoryListResponse) o);
    }

    public List<BrandCategoryBean> extractBrands(BrandCategoryListResponse res) {
        // A non-empty error field becomes a ServerException, which skips onNext and reaches
        // BrandErrorHandler. Otherwise the data list is returned as it is, without copying or
        // filtering.
        if (!TextUtils.isEmpty(res.error)) {
            throw new ServerException(res.error);
        }
        List<BrandCategoryBean> brands = res.data;
        return brands;
    }

}
