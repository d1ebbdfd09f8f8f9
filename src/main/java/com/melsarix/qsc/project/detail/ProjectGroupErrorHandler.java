/*
 * Error step of the group-list chain. It turns any throwable into the Observable built by
 * ErrorUtils.errorObservable, which then takes the place of the failed stream.
 */
package com.melsarix.qsc.project.detail;

import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ProjectGroupErrorHandler implements Func1<Throwable, Observable<List<GroupTypeProjectGroupBean>>> {

    final ProjectDetailPresenter presenter;

    ProjectGroupErrorHandler(ProjectDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<List<GroupTypeProjectGroupBean>> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
