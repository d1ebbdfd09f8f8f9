/*
 * The view contract for the browse screen: it adds category display and an unavailable-state
 * toggle to UserView.
 */
package com.melsarix.qsc.brand.browse;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

public interface BrowseView extends UserView {

    void showCategories(List<CategoryRealm> categories);

    void showUnavailable(boolean unavailable);

}
