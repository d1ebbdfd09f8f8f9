/*
 * Screen contract for the category tabs: show a category list, or toggle the unavailable state.
 */
package com.melsarix.qsc.project.browse;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

/**
 * 项目分类列表视图
 */
public interface CategoryBrowseView extends UserView {

    void showCategories(List<CategoryRealm> data);

    void setUnavailable(boolean unavailable);
}
