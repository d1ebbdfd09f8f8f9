// Stand-in for Alibaba Mobile Analytics' com.alibaba.sdk.android.man.MANAnalytics (plain
// stand-in, not the MAN SDK): nothing is sent; the reported account is kept.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    private boolean initialized;
    private String userNick;
    private String userId;

    public void init(Application application, Context context) {
        initialized = true;
    }

    public void turnOnDebug() {
    }

    public boolean isInitialized() { return initialized; }

    public void userRegister(String userNick) {
        this.userNick = userNick;
    }

    public void updateUserAccount(String userNick, String userId) {
        this.userNick = userNick;
        this.userId = userId;
    }

    public String getUserNick() { return userNick; }

    public String getUserId() { return userId; }
}
