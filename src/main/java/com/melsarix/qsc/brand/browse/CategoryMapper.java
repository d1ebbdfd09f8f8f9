/*
 * Maps a CategoryListResponse to the category list. A non-empty error string throws a
 * ServerException, which RxJava turns into an error event. Otherwise the response's data list gets
 * Home added at the front.
 */
package com.melsarix.qsc.brand.browse;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.CategoryListResponse;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

import rx.functions.Func1;

class CategoryMapper implements Func1<CategoryListResponse, List<CategoryRealm>> {

    final CategoryFetcher presenter;

    CategoryMapper(CategoryFetcher presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<CategoryRealm> call(CategoryListResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        // The response's own list is modified and returned. If data is null, the insertion throws,
        // and that also becomes an error event.
        List<CategoryRealm> categories = response.data;
        presenter.addHomeCategory(categories);
        return categories;
    }
}
