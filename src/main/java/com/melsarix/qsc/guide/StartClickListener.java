/*
 * Start-button handler for the last guide page. It saves the first-launch flag, then opens
 * MainActivity and finishes the guide activity so Back does not return to it.
 */
package com.melsarix.qsc.guide;

import android.view.View;

import com.melsarix.qsc.activities.MainActivity;

class StartClickListener implements View.OnClickListener {
    final GuideLastPageFragment fragment;

    StartClickListener(GuideLastPageFragment guideLastPageFragment) {
        this.fragment = guideLastPageFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setFirstLaunchDone();
        fragment.openActivity(MainActivity.class);
        fragment.getActivity().finish();
    }
}
