/*
 * Opens the login screen through the fragment's openActivity when the login text on the
 * unavailable panel is tapped.
 */
package com.melsarix.qsc.im.group.browse;

import android.view.View;

import com.melsarix.qsc.activities.LoginActivity;

class LoginClickListener implements View.OnClickListener {

    final GroupBrowseFragment fragment;

    LoginClickListener(GroupBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(LoginActivity.class);
    }
}
