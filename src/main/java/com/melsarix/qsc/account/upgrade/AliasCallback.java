/*
 * Logs the result of a JPush alias request under the "checkLoginState" tag, giving the status code
 * and the alias. It keeps a reference to the UpgradeManager that created it.
 */
package com.melsarix.qsc.account.upgrade;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

    final UpgradeManager manager;

    AliasCallback(UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        Log.d("checkLoginState", "status:" + i + ";Alias:" + s);
    }
}
