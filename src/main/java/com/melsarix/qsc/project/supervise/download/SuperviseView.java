/*
 * View contract for the supervise download screen; it adds nothing to DownloadView2.
 */
package com.melsarix.qsc.project.supervise.download;

import com.melsarix.qsc.project.download.DownloadView2;

public interface SuperviseView extends DownloadView2 {

}
