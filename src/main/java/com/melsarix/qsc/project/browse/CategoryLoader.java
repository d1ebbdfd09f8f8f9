/*
 * Loader contract for fetching the project category list, also finishable.
 */
package com.melsarix.qsc.project.browse;

import com.melsarix.qsc.http.base.Finishable;

public interface CategoryLoader extends Finishable {

    /**
     * 抓取项目类别
     */
    void fetchCategories();

}
