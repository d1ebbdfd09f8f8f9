package com.melsarix.qsc.project.favorite;

import com.melsarix.qsc.project.list.base.ProjectCategoryListCallback;

/**
 * callback from the requester to its category loader
 *
 */
public interface FavoriteProjectsLoaderContract extends ProjectCategoryListCallback {

}
