/*
 * Handles a reply that carries a whole project, as requested by
 * ProjectDetailPresenter.updateFollow. A usable project is shown, stored in the presenter and then
 * written to Realm; any other outcome reports a failure message to the view.
 */
package com.melsarix.qsc.project.detail;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.ProjectResponse;
import com.melsarix.qsc.realm.ProjectRealm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProjectDetailCallback implements Callback<ProjectResponse> {

    final ProjectDetailPresenter presenter;

    ProjectDetailCallback(ProjectDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
        if (response.isSuccessful()) {
            ProjectResponse projectResponse = response.body();
            if (projectResponse == null) {
                presenter.view.onProjectLoadFailed("projectResponse null");
            } else if (!TextUtils.isEmpty(projectResponse.error)) {
                presenter.view.onProjectLoadFailed(projectResponse.error);
            } else {
                ProjectRealm projectRealm = projectResponse.data;
                if (projectRealm == null) {
                    presenter.view.onProjectLoadFailed("projectResponse data null");
                } else {
                    // The view receives the object from the response. After that, saveProject
                    // replaces the presenter's reference with the copy returned by Realm, so the
                    // two may be different objects.
                    presenter.view.onProjectLoaded(projectRealm);
                    presenter.setProject(projectRealm);
                    presenter.saveProject();
                }
            }
        } else {
            // The HTTP status is outside 2xx, so the body is ignored.
            presenter.view.onProjectLoadFailed("code not in [200,300)");
        }
    }

    @Override
    public void onFailure(Call<ProjectResponse> call, Throwable t) {
        // Network or conversion failure; the throwable's message may be null.
        presenter.view.onProjectLoadFailed(t.getMessage());
    }
}
