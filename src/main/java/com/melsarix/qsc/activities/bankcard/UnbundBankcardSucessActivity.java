/*
 * Shown after a card is unbound, it offers two ways on: back to MainActivity, or on to
 * BankcardWebActivity to bind another card. The web page address comes from this screen's own
 * "url" intent extra. Either choice that opens a new screen also finishes this one.
 */
package com.melsarix.qsc.activities.bankcard;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class UnbundBankcardSucessActivity extends ParallaxSwipeBackActivity implements View.OnClickListener {

    private Button returnButton;
    private Button bindOtherButton;
    /**
     * Stays null unless the intent carries a non-empty url extra.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbund_bankcard_sucess);

        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_unbund_bankcard_sucess);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        returnButton = (Button) findViewById(R.id.returnToFirstPageButton);
        bindOtherButton = (Button) findViewById(R.id.bindOtherBankcardButton);

        returnButton.setOnClickListener(this);
        bindOtherButton.setOnClickListener(this);

        if (getIntent() != null) {
            // The extra is checked for null before isEmpty, so a missing extra leaves url null
            // rather than throwing.
            if (getIntent().getStringExtra("url") != null && !getIntent().getStringExtra("url").isEmpty()) {
                url = getIntent().getStringExtra("url");
            }
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.returnToFirstPageButton:
                openActivity(MainActivity.class);
                finish();
                break;
            case R.id.bindOtherBankcardButton:
                // Without a url there is nothing to open, so a toast is shown and this screen
                // stays open.
                if (url == null || url.isEmpty()) {
                    showToast("请返回首页");
                } else {
                    bundle = new Bundle();
                    // The keys match the extras BankcardWebActivity reads in its onCreate to set
                    // its page address and title.
                    bundle.putString("url", url);
                    bundle.putString("title", "绑定银行卡");
                    openActivity(BankcardWebActivity.class, bundle);
                    finish();
                }
                break;
        }
    }
}
