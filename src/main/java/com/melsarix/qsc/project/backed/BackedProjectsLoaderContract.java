package com.melsarix.qsc.project.backed;

import com.melsarix.qsc.project.list.base.ProjectCategoryListCallback;

/**
 * callback from the requester to its category loader
 *
 */
public interface BackedProjectsLoaderContract extends ProjectCategoryListCallback {

}
