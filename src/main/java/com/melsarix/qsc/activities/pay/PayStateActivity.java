/*
 * Abstract base for a payment state page with a countdown text and a loading image. Subclasses
 * supply the PayIntentView presenter through createPresenter, which gets the launching Intent
 * after the views and the animation are ready. The presenter writes text through showToast, and
 * onPaySuccess starts the loading animation, which onDestroy clears.
 */
package com.melsarix.qsc.activities.pay;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.pay.result.PayIntentView;
import com.melsarix.qsc.pay.result.PayResultView;

/**
 * 支付状态界面
 */
public abstract class PayStateActivity extends ParallaxSwipeBackActivity implements PayResultView {

    private TextView countdownView;
    private ImageView loadingView;

    private Animation loadingAnimation;

    private PayIntentView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_state);

        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = createPresenter();
        presenter.onIntent(getIntent());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_support_state);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        countdownView = (TextView) findViewById(R.id.countdown);
        loadingView = (ImageView) findViewById(R.id.loadingView);

        // Loaded once and reused on each start. The linear interpolator keeps the animation's rate
        // constant instead of easing in and out.
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);

    }

    @Override
    public void showToast(String toast) {
        countdownView.setText(toast);
    }

    @Override
    protected void onDestroy() {
        // Clearing is harmless even if onPaySuccess never started the animation.
        stopLoading();
        super.onDestroy();
    }

    @Override
    public void onPaySuccess() {
        loadingView.startAnimation(loadingAnimation);
    }

    private void stopLoading() {
        loadingView.clearAnimation();
    }

    /**
     * Called from within super.onCreate after initViews, before any subclass code that follows its
     * super.onCreate call.
     */
    protected abstract PayIntentView createPresenter();
}
