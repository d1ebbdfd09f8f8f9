/*
 * Screen calls the download presenter makes: the action button's state and label, percent and byte
 * progress, and a call that receives the downloaded path.
 */
package com.melsarix.qsc.project.download;

import com.melsarix.qsc.http.base.UserView;

public interface DownloadView2 extends UserView {

    void setActionEnabled(boolean enabled);

    void showError(String filePath);

    void setActionLabel(int labelId);

    void setDownloadProgress(int percent);

    void showProgress(long progress, long total);
}
