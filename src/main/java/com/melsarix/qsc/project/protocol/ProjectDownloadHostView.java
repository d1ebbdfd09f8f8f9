/*
 * Download screen contract for the protocol host, adding nothing to DownloadView2.
 */
package com.melsarix.qsc.project.protocol;

import com.melsarix.qsc.project.download.DownloadView2;

public interface ProjectDownloadHostView extends DownloadView2 {
}
