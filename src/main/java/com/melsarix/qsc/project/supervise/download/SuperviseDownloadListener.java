/*
 * Listener type for the supervise downloader; it adds nothing to DownloadListener.
 */
package com.melsarix.qsc.project.supervise.download;

import com.melsarix.qsc.project.download.DownloadListener;

public interface SuperviseDownloadListener extends DownloadListener {

}
