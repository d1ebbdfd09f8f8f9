/*
 * Used with onErrorResumeNext in the project request. Any failure, including a ServerException
 * from the mapper, is handed to ErrorUtils.errorObservable, and the observable it returns takes
 * the failed stream's place.
 */
package com.melsarix.qsc.project.category;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class ProjectErrorHandler implements Func1 {

    final ProjectCategoryModel model;

    ProjectErrorHandler(ProjectCategoryModel model) {
        this.model = model;
    }

    @Override
    public Object call(Object throwable) {
        return mapError((Throwable) throwable);
    }

    public Observable<? extends ProjectCategoryModel.PageResult> mapError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }

}
