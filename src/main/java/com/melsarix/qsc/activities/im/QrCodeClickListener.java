/*
 * Opens ShareQRCodeActivity and passes the group info held by the activity's presenter as a
 * Serializable extra under "groupInfo". The value is read at click time, not when the screen is
 * created.
 */
package com.melsarix.qsc.activities.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melsarix.qsc.im.group.code.share.ShareQRCodeActivity;

class QrCodeClickListener implements View.OnClickListener {
    final ImManagerActivity activity;

    QrCodeClickListener(ImManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareQRCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupInfo", activity.presenter.getGroupInfo());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
