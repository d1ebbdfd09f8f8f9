/*
 * Protocol download listener that adds nothing to DownloadListener.
 */
package com.melsarix.qsc.project.protocol;

import com.melsarix.qsc.project.download.DownloadListener;

public interface ProjectDownloadListener extends DownloadListener {
}
