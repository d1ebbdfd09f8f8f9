/*
 * Supplies the project list screen with the projects the current account has backed, read from the
 * local Realm store. The constructor creates a BackedProjectsRequester with this loader as its
 * callback, and getPresenter hands that requester to the base presenter. getCategories turns the
 * stored list into beans, pairing each project with its first image as the cover, and
 * unregisterEvents passes teardown on to the requester's finish.
 */
package com.melsarix.qsc.project.backed;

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

public class BackedProjectsCategoryLoader extends ProjectCategoryBasePresenter implements
        BackedProjectsLoaderContract, BackedProjectsListView {

    private BackedProjectsSource presenter;

    public BackedProjectsCategoryLoader(Context context, ProjectCategoryUiView ui) {
        super(context, ui);
        presenter = new BackedProjectsRequester(context, this);
    }

    @Override
    protected ProjectCategoryListView getPresenter() {
        return presenter;
    }

    @Override
    public List<ProjectCategoryBean> getCategories() {
        AccountRealm account = RealmConstants.Account.getAccount(getRealm());
        // Null, not an empty list, means no account is stored or it has no backed list; an account
        // with zero backed projects yields an empty list.
        if (account == null) return null;
        List<ProjectRealm> backedProjects = account.getBackedProjects();
        if (backedProjects == null) return null;

        List<ProjectCategoryBean> categories = new ArrayList<>(backedProjects.size());
        for (ProjectRealm project : backedProjects) {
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
