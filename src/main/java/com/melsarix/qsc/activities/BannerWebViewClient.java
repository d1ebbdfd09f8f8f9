package com.melsarix.qsc.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsarix.qsc.activities.project.ProjectDetailActivity;

/**
 * Banner pages load their links in place, except links to a project ("…project/<uuid>"), which
 * open the project's detail screen, as on the brand pages.
 */
class BannerWebViewClient extends WebViewClient {
    final BannerActivity activity;

    BannerWebViewClient(BannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf("project/");
            if (index != -1) {
                String uuid = url.substring(index + 8);
                if (!TextUtils.isEmpty(uuid)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", uuid);
                    activity.openActivity(ProjectDetailActivity.class, bundle);
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
