// Stand-in for Alibaba Mobile Analytics' com.alibaba.sdk.android.man.MANAnalytics (plain
// stand-in, not the MAN SDK): nothing is sent.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    public void init(Application application, Context context) {
    }

    public void userRegister(String userNick) {
    }

    public void updateUserAccount(String userNick, String userId) {
    }
}
