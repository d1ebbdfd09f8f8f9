/*
 * Reads a url extra from an Intent and, after a half-second delay on the main thread, has the view
 * open it; when the extra is missing or empty it asks the view to refresh instead.
 */
package com.melsarix.qsc.brand.redirect;

import android.content.Intent;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UrlRedirector implements RedirectIntentHandler {
    RedirectView view;
    String url;

    public UrlRedirector(RedirectView view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            view.refreshView();
        } else {
            // DelayedOpenAction reads the url field when the 500 ms timer fires, not when the
            // timer is scheduled.
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DelayedOpenAction(this));
        }
    }
}
