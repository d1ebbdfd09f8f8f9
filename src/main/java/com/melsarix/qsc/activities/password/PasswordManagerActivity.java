/*
 * Offers two entries into the verification code page. The update row and the forget row each build
 * a bundle whose "title" is a string resource, then pass it with the type "update" to openActivity
 * for PasswordCodeActivity.
 */
package com.melsarix.qsc.activities.password;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

/**
 * 安全密码管理页面
 */
public class PasswordManagerActivity extends ParallaxSwipeBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manager);

        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Set on the toolbar before setSupportActionBar, so the action bar starts with this title.
        toolbar.setTitle(R.string.activity_password_manager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findViewById(R.id.updateView).setOnClickListener(this);
        findViewById(R.id.forgetView).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // The two cases differ only in the title resource. Any other id matches no case and does
        // nothing.
        switch (v.getId()){
            case R.id.updateView:
                bundle = new Bundle();
                bundle.putInt("title", R.string.activity_password_update);
                openActivity(PasswordCodeActivity.class, bundle, "update");
                break;
            case R.id.forgetView:
                bundle = new Bundle();
                bundle.putInt("title", R.string.activity_password_find);
                openActivity(PasswordCodeActivity.class, bundle, "update");
                break;
        }
    }
}
