/*
 * Single action the browse screen uses to request its category list.
 */
package com.melsarix.qsc.project.browse;

/**
 * 项目分类列表Presenter，加载项目类别列表
 */
public interface CategoryBrowsePresenter {

    void loadCategories();

}
