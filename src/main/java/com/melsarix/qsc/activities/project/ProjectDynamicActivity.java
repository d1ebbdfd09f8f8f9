/*
 * Shows the activity_project_dynamic layout under a titled toolbar with up navigation; nothing is
 * loaded here.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class ProjectDynamicActivity extends ParallaxSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dynamic);
        initToolbar();
    }

    /**
     * setDisplayHomeAsUpEnabled adds the back arrow to the toolbar once it is installed as the
     * action bar.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_dynamic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }
}
