/*
 * Handles the risk-score reply. The data reaches the view's onRiskLoaded only when the HTTP status
 * is 2xx, the body is present, its error string is empty and data is non-null; each other case
 * reports its own failure message.
 */
package com.melsarix.qsc.project.detail;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.ProjectRiskResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProjectRiskCallback implements Callback<ProjectRiskResponse> {

    final ProjectDetailPresenter presenter;

    ProjectRiskCallback(ProjectDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ProjectRiskResponse> call, Response<ProjectRiskResponse> response) {
        if (response.isSuccessful()) {
            ProjectRiskResponse riskResponse = response.body();
            if (riskResponse == null) {
                presenter.view.onRiskLoadFailed("ProjectRiskResponse null");
            } else if (!TextUtils.isEmpty(riskResponse.error)) {
                presenter.view.onRiskLoadFailed(riskResponse.error);
            } else if (riskResponse.data == null) {
                presenter.view.onRiskLoadFailed("ProjectRiskResponse data null");
            } else {
                presenter.view.onRiskLoaded(riskResponse.data);
            }
        } else {
            // The HTTP status is outside 2xx, so the body is not read.
            presenter.view.onRiskLoadFailed("code not in [200,300)");
        }
    }

    @Override
    public void onFailure(Call<ProjectRiskResponse> call, Throwable t) {
        // Network or conversion failure; the throwable's message may be null.
        presenter.view.onRiskLoadFailed(t.getMessage());
    }
}
