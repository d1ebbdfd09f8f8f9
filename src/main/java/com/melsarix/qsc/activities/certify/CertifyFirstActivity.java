/*
 * First step of certification: a screen with a link to the legal statement and a control that
 * moves on to the second step.
 */
package com.melsarix.qsc.activities.certify;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.LawStatementActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class CertifyFirstActivity extends ParallaxSwipeBackActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_first);
        initViews();
    }

    private void initViews(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_auth_first);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findViewById(R.id.secondLabel).setOnClickListener(this);
        findViewById(R.id.condition).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.secondLabel:
                // This screen is not finished, so the statement opens over it.
                openActivity(LawStatementActivity.class);
                break;
            case R.id.condition:
                // Finishing here leaves only the second step on the stack; CertifySecondActivity
                // reopens this screen itself when the user goes back.
                openActivity(CertifySecondActivity.class);
                finish();
                break;
        }
    }
}
