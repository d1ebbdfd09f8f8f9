/*
 * Swipe-back screen with a toolbar titled from a string resource and a single confirm button.
 * Tapping the button only calls finishActivity, so this class reads and sends nothing from the
 * screen.
 */
package com.melsarix.qsc.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class ReflcetProblemActivity extends ParallaxSwipeBackActivity implements View.OnClickListener {
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflect_problem);
        initViews();
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.confirmButton);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_reflect));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The activity is the confirm button's only click listener, so every click ends the
        // screen.
        finishActivity();
    }
}
