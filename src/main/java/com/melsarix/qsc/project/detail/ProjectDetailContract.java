/*
 * Operations the project detail screen calls on its presenter: holding the current project and its
 * id, loading risk scores, groups and favourite state, and changing the follow state, favourites
 * and share count.
 */
package com.melsarix.qsc.project.detail;

import com.melsarix.qsc.http.base.Finishable;
import com.melsarix.qsc.realm.ProjectRealm;

public interface ProjectDetailContract extends Finishable {

    void setProjectId(String id);

    ProjectRealm getProject();

    void setProject(ProjectRealm project);

    void loadRisk();

    String getProjectId();

    void updateFollow(boolean follow);

    void loadProjectGroups(String projectId);

    int getFollowCount();

    void loadFavoriteState();

    void removeFavorite();

    boolean isFollowing();

    void incrementShareCount();

    int getShareCount();

    void addFavorite();
}
