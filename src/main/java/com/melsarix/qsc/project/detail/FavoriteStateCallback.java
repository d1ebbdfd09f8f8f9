/*
 * Handles the reply to the favourite-state request. A usable reply stores the follow flag in the
 * presenter and reports it to the view; any other outcome reports a failure message instead.
 */
package com.melsarix.qsc.project.detail;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.FavoriteStateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FavoriteStateCallback implements Callback<FavoriteStateResponse> {

    final ProjectDetailPresenter presenter;

    FavoriteStateCallback(ProjectDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<FavoriteStateResponse> call, Response<FavoriteStateResponse> response) {
        if (response.isSuccessful()) {
            FavoriteStateResponse stateResponse = response.body();
            if (stateResponse == null) {
                presenter.view.onFavoriteStateFailed("favoriteStateResponse null");
            } else if (!TextUtils.isEmpty(stateResponse.error)) {
                presenter.view.onFavoriteStateFailed(stateResponse.error);
            } else if (stateResponse.data == null) {
                presenter.setFollowing(false);
                presenter.view.onFavoriteStateLoaded(false);
            } else {
                boolean follow = stateResponse.data.follow;
                presenter.setFollowing(follow);
                presenter.view.onFavoriteStateLoaded(follow);
            }
        } else {
            // The HTTP status is outside 2xx, so the body is not read.
            presenter.view.onFavoriteStateFailed("code not in [200,300)");
        }
    }

    @Override
    public void onFailure(Call<FavoriteStateResponse> call, Throwable t) {
        // This is a network or conversion failure. The throwable's message, which may be null, is
        // passed on as it is.
        presenter.view.onFavoriteStateFailed(t.getMessage());
    }
}
