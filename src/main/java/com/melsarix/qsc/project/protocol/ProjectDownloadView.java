/*
 * Download task that also accepts the project whose file it downloads.
 */
package com.melsarix.qsc.project.protocol;

import com.melsarix.qsc.project.download.DownloadTask;
import com.melsarix.qsc.realm.ProjectRealm;

public interface ProjectDownloadView extends DownloadTask {

    void setProject(ProjectRealm project);
}
