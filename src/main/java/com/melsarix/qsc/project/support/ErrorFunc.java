/*
 * Recovers a Boolean stream from failure by replacing any Throwable with whatever observable
 * ErrorUtils.errorObservable builds for it, so the fallback is decided by that helper rather than
 * here.
 */
package com.melsarix.qsc.project.support;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class ErrorFunc implements Func1<Throwable, Observable<? extends Boolean>> {
    final ProjectSupportInteractiveImpl interactive;

    ErrorFunc(ProjectSupportInteractiveImpl interactive) {
        this.interactive = interactive;
    }

    @Override
    public Observable<? extends Boolean> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
