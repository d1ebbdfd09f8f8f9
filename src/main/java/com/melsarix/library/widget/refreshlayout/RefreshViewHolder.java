package com.melsarix.library.widget.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsarix.library.widget.R;

/**
 * Supplies the header that BGARefreshLayout shows while pulling down and refreshing, and the
 * footer it shows while loading more (only when loadingMoreEnabled), and keeps their texts in step
 * with the layout's state.
 */
public class RefreshViewHolder {
    public static final int IDLE = 0, PULL_DOWN = 1, RELEASE_REFRESH = 2, REFRESHING = 3;

    protected final Context context;
    private final boolean loadingMoreEnabled;
    protected LinearLayout headerView;
    protected ProgressBar headerProgress;
    protected TextView headerText;
    private View footerView;

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    public View getRefreshHeaderView() {
        if (headerView == null) {
            headerProgress = new ProgressBar(context);
            headerText = new TextView(context);
            headerView = row(headerProgress, headerText);
            handleState(IDLE);
        }
        return headerView;
    }

    /** Null when loading more is disabled. */
    public View getLoadMoreFooterView() {
        if (footerView == null && loadingMoreEnabled) {
            TextView text = new TextView(context);
            text.setText(R.string.bga_refresh_loading_more);
            footerView = row(new ProgressBar(context), text);
        }
        return footerView;
    }

    /** IDLE and PULL_DOWN ask to pull, RELEASE_REFRESH to let go, REFRESHING shows the spinner. */
    protected void handleState(int state) {
        headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
        headerText.setText(state == REFRESHING ? R.string.bga_refresh_refreshing
                : state == RELEASE_REFRESH ? R.string.bga_refresh_release : R.string.bga_refresh_pull_down);
    }

    protected LinearLayout row(View... views) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = dp(12);
        row.setPadding(pad, pad, pad, pad);
        for (View v : views) {
            if (v instanceof ProgressBar) {
                row.addView(v, new LinearLayout.LayoutParams(dp(24), dp(24)));
            } else {
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(0xFF999999);
                    ((TextView) v).setPadding(dp(6), 0, dp(6), 0);
                }
                row.addView(v);
            }
        }
        return row;
    }

    protected int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
