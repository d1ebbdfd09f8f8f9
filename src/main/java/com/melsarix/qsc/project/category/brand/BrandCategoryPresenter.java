/*
 * Contract for loading brands; finish comes from Finishable.
 */
package com.melsarix.qsc.project.category.brand;

import com.melsarix.qsc.http.base.Finishable;

public interface BrandCategoryPresenter extends Finishable {

    void loadBrands();

}
