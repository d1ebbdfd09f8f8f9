/*
 * Handles a tap on a member's remove icon in delete mode. The removal goes to the presenter, and
 * the row at that position is dropped from the adapter at once without waiting for a result.
 */
package com.melsarix.qsc.activities.im;

import android.widget.ImageView;

import com.melsarix.qsc.im.common.MemberListAdapter;

class MemberActionListener implements MemberListAdapter.MemberRemoveListener {
    final ImMemberActivity activity;

    MemberActionListener(ImMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoveClick(ImageView icon, String userId, String targetId, int position) {
        activity.presenter.removeMember(targetId, userId);
        activity.memberAdapter.removeMember(position);
    }
}
