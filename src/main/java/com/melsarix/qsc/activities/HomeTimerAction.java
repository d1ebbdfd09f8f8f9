/*
 * RxJava callback for HomeActivity that ignores the emitted tick value and asks the activity to
 * request permissions on each emission.
 */
package com.melsarix.qsc.activities;

class HomeTimerAction implements rx.functions.Action1 {
    final HomeActivity activity;

    HomeTimerAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The raw Object is cast to Long, so the source must emit Long values or the cast throws
        // ClassCastException.
        onTick((Long) o);
    }

    public void onTick(Long tick) {
        activity.requestPermissions();
    }
}
