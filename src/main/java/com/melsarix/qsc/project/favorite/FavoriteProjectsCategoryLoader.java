/*
 * Supplies the project list screen with the projects the current account has favorited, read from
 * the local Realm store. The constructor creates a FavoriteProjectsRequester with this loader as
 * its callback, and getPresenter hands that requester to the base presenter. getCategories turns
 * the stored list into beans, pairing each project with its first image as the cover, and
 * unregisterEvents passes teardown on to the requester's finish.
 */
package com.melsarix.qsc.project.favorite;

import android.content.Context;

import com.melsarix.qsc.project.list.base.ProjectCategoryBasePresenter;
import com.melsarix.qsc.project.list.base.ProjectCategoryListView;
import com.melsarix.qsc.project.list.base.ProjectCategoryUiView;
import com.melsarix.qsc.project.category.ProjectCategoryBean;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import java.util.ArrayList;
import java.util.List;

public class FavoriteProjectsCategoryLoader extends ProjectCategoryBasePresenter implements
        FavoriteProjectsLoaderContract, FavoriteProjectsListView {

    private FavoriteProjectsSource presenter;

    public FavoriteProjectsCategoryLoader(Context context, ProjectCategoryUiView ui) {
        super(context, ui);
        presenter = new FavoriteProjectsRequester(context, this);
    }

    @Override
    protected ProjectCategoryListView getPresenter() {
        return presenter;
    }

    @Override
    public List<ProjectCategoryBean> getCategories() {
        AccountRealm account = RealmConstants.Account.getAccount(getRealm());
        // Null, not an empty list, means no account is stored or it has no favorite list; an
        // account with zero favorites yields an empty list.
        if (account == null) return null;
        List<ProjectRealm> favoriteProjects = account.getFavoriteProjects();
        if (favoriteProjects == null) return null;

        List<ProjectCategoryBean> categories = new ArrayList<>(favoriteProjects.size());
        for (ProjectRealm project : favoriteProjects) {
            String firstImage = RealmConstants.Project.getFirstImage(project);
            ProjectCategoryBean category = new ProjectCategoryBean(project,
                    firstImage);
            categories.add(category);
        }
        return categories;
    }

    @Override
    public void unregisterEvents() {
        presenter.finish();
    }

}
