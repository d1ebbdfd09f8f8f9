// Stand-in for JPush's cn.jpush.android.api.JPushInterface (plain stand-in, not the JPush SDK):
// no push service; setAlias records the alias and reports success (0) on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static String alias;

    public static void init(Context context) {
    }

    /** The alias last set ("" clears it). */
    public static String getAlias() {
        return alias;
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, newAlias, null));
    }
}
