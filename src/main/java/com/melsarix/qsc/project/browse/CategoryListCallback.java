/*
 * Turns the Retrofit reply for the category list into one call on the presenter's result view.
 * Only a 2xx reply with a body and an empty error field counts as success, and every other case
 * becomes onError with a message.
 */
package com.melsarix.qsc.project.browse;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.CategoryListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 项目类别列表响应回调
 */
class CategoryListCallback implements Callback<CategoryListResponse> {

    final CategoryListPresenter presenter;

    CategoryListCallback(CategoryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
        if (response.isSuccessful()) {
            CategoryListResponse categoryResponse = response.body();
            if (categoryResponse != null) {
                // The recommend entry is prepended before onSuccess, so the screen receives it at
                // index 0, which the pager adapter turns into its special first page.
                if (TextUtils.isEmpty(categoryResponse.error)) {
                    // 插入推荐分类
                    presenter.insertRecommendCategory(categoryResponse);
                    presenter.view.onSuccess(categoryResponse);
                } else {
                    presenter.view.onError(categoryResponse.error);
                }
            } else {
                presenter.view.onError("categoryResponse null");
            }
        } else {
            presenter.view.onError("code not in [200,300)");
        }
    }

    @Override
    public void onFailure(Call<CategoryListResponse> call, Throwable t) {
        presenter.view.onError(t.getMessage());
    }
}
