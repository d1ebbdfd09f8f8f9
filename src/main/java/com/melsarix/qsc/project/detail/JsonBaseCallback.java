/*
 * Retrofit callback for an unfollow request, with the same shape as the follow callback but fewer
 * checks. A successful status with a non-null body and empty error text counts as success, because
 * no data field is checked. It then clears the presenter's following flag, lowers the follow count
 * by one and reports success. Every other outcome goes to the view's onUnfollowFailed.
 */
package com.melsarix.qsc.project.detail;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.JsonBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of an unfollow request.
 */
class JsonBaseCallback implements Callback<JsonBase> {


    /**
     * Presenter whose state and view this callback shares.
     */
    final ProjectDetailPresenter presenter;


    JsonBaseCallback(ProjectDetailPresenter projectPresenter) {
        this.presenter = projectPresenter;
    }



    @Override
    public void onResponse(Call<JsonBase> call, Response<JsonBase> response) {
        if (response.isSuccessful()) {
            JsonBase jsonBase = response.body();
            if (jsonBase == null) {
                presenter.view.onUnfollowFailed("jsonBase null");
            }
            else if (!TextUtils.isEmpty(jsonBase.error)) {
                presenter.view.onUnfollowFailed(jsonBase.error);
            }
            else {
                try {
                    // Without a project, the view gets neither an unfollow success nor a failure.
                    if (presenter.project != null) {
                        presenter.setFollowing(false);
                        // A project showing 7 followers sets the presenter's count to 6. This
                        // value is not clamped, so 0 would become -1.
                        presenter.setFollowCount(presenter.project.getFollowCount()-1);

                        presenter.view.onUnfollowSuccess();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        else {
            // Statuses outside 200–299 are reported with this fixed text instead of the server
            // body.
            presenter.view.onUnfollowFailed("code not in [200,300)");
        }
    }

    @Override
    public void onFailure(Call<JsonBase> call, Throwable t) {
        // Network or conversion errors report the throwable's message, which can be null.
        presenter.view.onUnfollowFailed(t.getMessage());
    }


}
