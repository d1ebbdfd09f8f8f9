/*
 * Hides how a category load is started and how it is cancelled.
 */
package com.melsarix.qsc.brand.browse;

public interface CategoryLoader {
    /**
     * 加载类目数据
     */
    void load();

    void cancel();

}
