/*
 * Receives brand results: the list on success, or an error message.
 */
package com.melsarix.qsc.project.category.brand;

import com.melsarix.qsc.brand.category.BrandCategoryBean;

import java.util.List;

public interface BrandCategoryView {

    void showBrands(List<BrandCategoryBean> brands);

    void showBrandsError(String errorMessage);

}
