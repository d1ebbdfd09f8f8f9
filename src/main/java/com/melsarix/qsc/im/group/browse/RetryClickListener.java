/*
 * Tapping the reload text asks the presenter to reconnect, bypassing its one-time automatic
 * connect.
 */
package com.melsarix.qsc.im.group.browse;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final GroupBrowseFragment fragment;

    RetryClickListener(GroupBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.retryConnect();
    }
}
