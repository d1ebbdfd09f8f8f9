/*
 * Splash screen that switches to full screen and starts a two-second Rx timer observed on the main
 * thread. The timer's result goes to a HomeTimerAction bound to this activity, and the
 * subscription is dropped in onDestroy.
 */
package com.melsarix.qsc.activities;

import android.os.Bundle;
import android.view.WindowManager;

import com.melsarix.qsc.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class HomeActivity extends BaseActivity {
    private Subscription subscription;

    /**
     * Opens GuideActivity on first launch and MainActivity otherwise, then finishes so that back
     * never returns to the splash screen.
     */
    final void requestPermissions() {
        if (isFirstLaunch()) {
            openActivity(GuideActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();

        startSplashTimer();
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void startSplashTimer() {
        subscription = Observable.timer(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeTimerAction(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops a timer that is still pending from firing after the activity is
        // gone.
        if (subscription!=null&&!subscription.isUnsubscribed())
        subscription.unsubscribe();
    }
}
