/*
 * Holds the selected category and loads brand pages, either the next or the first again.
 */
package com.melsarix.qsc.brand.category.list;

public interface BrandCategoryModel {
    void setCategory(int categoryId, String categoryName);
    int getCategoryId();
    String getCategoryName();

    void loadNextPage();
    void reloadFirstPage();
    void release();
}
