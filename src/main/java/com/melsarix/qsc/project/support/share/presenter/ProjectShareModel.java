/*
 * Holds the project being shared and raises its share count; it can be finished like other
 * handlers.
 */
package com.melsarix.qsc.project.support.share.presenter;

import com.melsarix.qsc.http.base.Finishable;
import com.melsarix.qsc.realm.ProjectRealm;

public interface ProjectShareModel extends Finishable {
    void setProject(ProjectRealm projectRealm);

    ProjectRealm getProject();

    void incrementShareCount();
}
