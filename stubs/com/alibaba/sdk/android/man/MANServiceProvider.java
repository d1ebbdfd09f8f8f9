// Stand-in for Alibaba Mobile Analytics' com.alibaba.sdk.android.man.MANServiceProvider (plain
// stand-in, not the MAN SDK).
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
