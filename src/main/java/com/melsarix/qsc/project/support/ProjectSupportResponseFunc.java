/*
 * flatMap step of loadSupportInfo. A response with a non-empty error field is thrown as
 * ServerException, which RxJava routes to onError and so to BeanFallbackFunc. Otherwise data is
 * wrapped with Observable.just and passed on as the single ProjectSupportBean.
 */
package com.melsarix.qsc.project.support;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ProjectSupportResponse;

import rx.Observable;
import rx.functions.Func1;

class ProjectSupportResponseFunc implements Func1 {

    final ProjectSupportInteractiveImpl presenter;

    ProjectSupportResponseFunc(ProjectSupportInteractiveImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return unwrapBean((ProjectSupportResponse) o);
    }

    public Observable<ProjectSupportBean> unwrapBean(ProjectSupportResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        return Observable.just(response.data);
    }
}
