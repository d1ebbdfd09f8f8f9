/*
 * Retrofit callback for a follow request. It checks the HTTP status, then whether the body is
 * null, then the body's error text, then its data, and reports the first problem through the
 * presenter view's onFollowFailed. When every check passes and the presenter holds a project, it
 * marks the presenter as following, raises the follow count by one and reports success. It reads
 * and writes the presenter's fields directly, so its effects are shared with everything else that
 * uses that presenter.
 */
package com.melsarix.qsc.project.detail;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.FavoriteStateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of a follow request.
 */
class FavoriteStateCallback2 implements Callback<FavoriteStateResponse> {

    /**
     * Presenter whose project, follow flag, follow count and view this callback reads and updates.
     */
    final ProjectDetailPresenter presenter;



    FavoriteStateCallback2(ProjectDetailPresenter projectPresenter){
        this.presenter = projectPresenter;
    }



    @Override
    public void onResponse(Call<FavoriteStateResponse> call, Response<FavoriteStateResponse> response) {
        if (response.isSuccessful()) {
            FavoriteStateResponse favoriteStateResponse = response.body();
            if (favoriteStateResponse == null) {
                presenter.view.onFollowFailed("favoriteStateResponse null");
            }
            else if (!TextUtils.isEmpty(favoriteStateResponse.error)) {
                presenter.view.onFollowFailed(favoriteStateResponse.error);
            }
            else if (favoriteStateResponse.data == null) {
                presenter.view.onFollowFailed("favoriteStateResponse data null");
            }
            else {
                try {
                    // With no project on the presenter, this branch makes no view call at all,
                    // neither success nor failure.
                    if (presenter.project != null) {
                        presenter.setFollowing(true);
                        // The new count comes from the project's stored count, so a project
                        // showing 7 followers sets the presenter's count to 8.
                        presenter.setFollowCount(presenter.project.getFollowCount()+1);

                        presenter.view.onFollowSuccess();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }


            }
        }
        else {
            // Retrofit's isSuccessful is false for any status outside 200–299, and that range is
            // what this message names.
            presenter.view.onFollowFailed("code not in [200,300)");
        }
    }

    @Override
    public void onFailure(Call<FavoriteStateResponse> call, Throwable t) {
        // Transport or conversion failures end here, and Throwable.getMessage() may pass null
        // through as the message.
        presenter.view.onFollowFailed(t.getMessage());
    }

}
