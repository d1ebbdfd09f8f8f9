/*
 * Fetches the category list asynchronously through the project API and hands the reply to
 * CategoryListCallback, which reports to the stored result view.
 */
package com.melsarix.qsc.project.browse;

import android.content.Context;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.CategoryListResponse;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

import retrofit2.Call;

/**
 * 从服务器获取项目类别列表
 */
public class CategoryListPresenter extends BaseHttpHandler implements CategoryLoader {

    CategoryResultView view;

    public CategoryListPresenter(Context context, CategoryResultView view) {
        super(context);
        this.view = view;
    }

    /*
     * 插入推荐分类
     */
    void insertRecommendCategory(CategoryListResponse response) {
        // Edits response.data in place: a server list [A, B] becomes [recommend, A, B], where the
        // new entry has id 0 and a localized name. A null list stays null.
        List<CategoryRealm> categories = response.data;
        if (categories == null) {
            return;
        }
        CategoryRealm recommend = new CategoryRealm();
        recommend.setCategoryId(0);
        recommend.setName(getContext().getString(R.string.project_category_recommend));
        categories.add(0, recommend);
    }

    @Override
    public void fetchCategories() {
        // A new service is created on each fetch; enqueue returns at once and the callback runs
        // later.
        ProjectApi api = ServiceFactory.createService(ProjectApi.class);
        Call<CategoryListResponse> call = api.getProjectCategories();
        call.enqueue(new CategoryListCallback(this));
    }

    @Override
    public void finish() {

    }
}
