package com.melsarix.qsc.project.browse;

import com.melsarix.qsc.http.base.Callback2;

/**
 * 带回调处理结果的项目类别视图
 */
public interface CategoryResultView<T> extends Callback2<T> {
}
