/*
 * Receives the outcome of a category load, which is either the list or a failure reason.
 */
package com.melsarix.qsc.brand.browse;

import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

public interface CategoryCallback {

    void onLoadFailed(String reason);

    void onCategoriesLoaded(List<CategoryRealm> categories);

}
