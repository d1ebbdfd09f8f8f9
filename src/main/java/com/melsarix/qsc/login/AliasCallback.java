/*
 * Receives the JPush alias-setting result for LoginInteractorImpl.setJPushAlias and only logs it
 * under the interactor's tag.
 */
package com.melsarix.qsc.login;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
    final LoginInteractorImpl interactor;

    AliasCallback(LoginInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        // The status code and alias are logged; the returned tag set is ignored.
        Log.d(LoginInteractorImpl.logTag, "status:" + i + ";Alias:" + s);
    }
}
