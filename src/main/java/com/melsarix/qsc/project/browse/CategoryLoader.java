package com.melsarix.qsc.project.browse;

/**
 * Starts a fetch with no return value; results reach the implementer's own callback.
 */
public interface CategoryLoader {

    /**
     * 抓取项目类别
     */
    void fetchCategories();

}
