/*
 * Results of a detail load, delivered on the main thread: the list, or an error message.
 */
package com.melsarix.qsc.project.supervise.detail;

import java.util.List;

public interface SuperviseDetailModelCallback {
    void onLoadSuccess(List<ProjectSuperviseDetailBean> bean);
    void onLoadFailed(String message);
}
