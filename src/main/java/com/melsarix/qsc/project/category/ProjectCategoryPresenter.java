/*
 * Operations the category screen asks for: banners, brands, and paged project loading by category
 * id.
 */
package com.melsarix.qsc.project.category;

import com.melsarix.qsc.http.base.SessionHandler;

public interface ProjectCategoryPresenter extends SessionHandler {

    void loadBanners(int categoryId);

    void loadBrands();

    void loadMoreProjects(int categoryId);

    void refreshProjects(int categoryId);

}
