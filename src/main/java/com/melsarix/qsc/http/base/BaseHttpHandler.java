package com.melsarix.qsc.http.base;

import android.content.Context;

import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;

/**
 * Base of presenters and models that make requests: keeps the Context and hands out the default
 * Realm. Every getRealm call opens a new instance, which the caller closes.
 */
public class BaseHttpHandler {

    private final Context context;

    public BaseHttpHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Realm getRealm() {
        return RealmHelper.getDefaultRealm();
    }
}
