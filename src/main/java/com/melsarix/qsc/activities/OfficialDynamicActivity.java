/*
 * Swipe-back screen that inflates its layout and sets up a toolbar with a fixed title and an Up
 * arrow. initToolbar runs after setContentView because it looks up the toolbar in that layout and
 * makes it the support action bar before getSupportActionBar is used.
 */
package com.melsarix.qsc.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class OfficialDynamicActivity extends ParallaxSwipeBackActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_dynamic);
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_official_dynamic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

}
