/*
 * Fetches pages of the account's supported projects from ProjectApi and writes each page into
 * Realm under the current account. The base ProjectCategoryListPresenter provides getPage,
 * getPageSize, filterNulls and getRealm; this class supplies only the request and the storage
 * step.
 */
package com.melsarix.qsc.project.backed;

import android.content.Context;

import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.model.ProjectListResponse;
import com.melsarix.qsc.project.list.base.ProjectCategoryListPresenter;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.GsonFactory;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import rx.Observable;

public class BackedProjectsRequester extends ProjectCategoryListPresenter implements BackedProjectsSource {

    public BackedProjectsRequester(Context context, BackedProjectsLoaderContract hostDelegate) {
        super(context, hostDelegate);
    }

    @Override
    protected void storeProjects(List<ProjectRealm> list) {
        List<ProjectRealm> projects = filterNulls(list);
        // A page with no non-null projects returns before Realm is opened, so the account's stored
        // list is left as it was.
        if (projects.isEmpty()) return;

        Realm realm = getRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            if (account == null) return;

            realm.beginTransaction();

            RealmList<ProjectRealm> realmList = new RealmList<>();
            for (ProjectRealm project : projects) {
                // copyToRealmOrUpdate inserts the project or overwrites the stored one with the
                // same primary key, and returns the managed copy, which is what a list on the
                // managed account must hold.
                ProjectRealm managedObject = realm.copyToRealmOrUpdate(project);
                realmList.add(managedObject);
            }
            // The account's list is set to a new list holding only this call's projects, e.g. a
            // page of 10 leaves exactly those 10 as the stored backed projects.
            account.setBackedProjects(realmList);

            realm.commitTransaction();
        } finally {
            // Also runs on the early return for a missing account, so the instance from getRealm
            // is closed on every path.
            realm.close();
        }
    }

    @Override
    public void finish() {

    }

    @Override
    protected Observable<ProjectListResponse> createRequest() {
        return ServiceFactory.createService(ProjectApi.class, GsonFactory.createRealmGson(), true)
                .getSupportedProjects(getPage(), getPageSize());
    }
}
