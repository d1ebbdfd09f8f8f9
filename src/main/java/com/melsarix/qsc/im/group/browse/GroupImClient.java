/*
 * Passes the context and group callback straight to ImPresenter, which supplies all the behaviour.
 */
package com.melsarix.qsc.im.group.browse;

import android.content.Context;

import com.melsarix.qsc.im.ImPresenter;

public class GroupImClient extends ImPresenter implements GroupIm {

    public GroupImClient(Context context, GroupImCallback callback) {
        super(context, callback);
    }
}
