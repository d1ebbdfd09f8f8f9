/*
 * When the header of the member strip is tapped, opens ImMemberActivity for the current group.
 * This happens only while the rank reported to ImManagerActivity is 2; any other rank does
 * nothing.
 */
package com.melsarix.qsc.activities.im;

import android.content.Intent;

import com.melsarix.qsc.im.common.MemberListAdapter;

class MemberListClickListener implements MemberListAdapter.ManagerClickListener {
    final ImManagerActivity activity;

    MemberListClickListener(ImManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onManagerClick() {
        if (activity.role == 2) {
            activity.startActivity(new Intent(activity, ImMemberActivity.class).putExtra("targetId", activity.targetId));
        }
    }
}
