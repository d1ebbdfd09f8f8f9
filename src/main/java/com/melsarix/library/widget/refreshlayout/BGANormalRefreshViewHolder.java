package com.melsarix.library.widget.refreshlayout;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The normal refresh header: an arrow that points down while pulling and turns up once releasing
 * would refresh, then gives way to the spinner.
 */
public class BGANormalRefreshViewHolder extends RefreshViewHolder {
    private TextView arrow;

    public BGANormalRefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (headerView == null) {
            arrow = new TextView(context);
            arrow.setText("↓");
            headerProgress = new ProgressBar(context);
            headerText = new TextView(context);
            headerView = row(arrow, headerProgress, headerText);
            handleState(IDLE);
        }
        return headerView;
    }

    @Override
    protected void handleState(int state) {
        super.handleState(state);
        arrow.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
        arrow.setRotation(state == RELEASE_REFRESH ? 180 : 0);
    }
}
