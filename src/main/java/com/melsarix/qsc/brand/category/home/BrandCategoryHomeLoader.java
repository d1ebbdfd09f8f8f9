/*
 * Starts the brand category request and can be finished to stop it.
 */
package com.melsarix.qsc.brand.category.home;

import com.melsarix.qsc.http.base.Finishable;

public interface BrandCategoryHomeLoader extends Finishable {

    void loadBrandCategories();
}
