/*
 * Abstract base for a payment verification-code page. Subclasses supply the PayView presenter
 * through createPresenter; onCreate calls it after the views are bound and then passes it the
 * launching Intent. The send button calls the presenter's onFinish, and the confirm button passes
 * the typed code to its showMessage. The presenter calls back through the LoadingView methods to
 * put formatted text in the title or to relabel and disable the send button.
 */
package com.melsarix.qsc.activities.pay;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.pay.code.LoadingView;
import com.melsarix.qsc.pay.code.PayView;

/**
 * 支付 - 验证码页面
 */
public abstract class PayCodeActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, LoadingView {

    private Toolbar toolbar;

    private TextView titleView;
    private TextView sendView;
    private EditText codeInput;
    /**
     * Package-private, so classes in this package, such as the watcher built with this activity,
     * can reach it.
     */
    Button confirmButton;

    private PayView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code);

        initViews();
        initPresenter();

    }

    private void initPresenter() {
        // A subclass hook called from within super.onCreate. Fields that a subclass assigns after
        // calling super.onCreate are not yet set when it runs.
        presenter = createPresenter();
        presenter.onIntent(getIntent());
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleView = (TextView) findViewById(R.id.title);
        codeInput = (EditText) findViewById(R.id.codeInput);
        codeInput.addTextChangedListener(new PayCodeTextWatcher(this));

        sendView = (TextView) findViewById(R.id.send);
        sendView.setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                presenter.onFinish();
                break;
            case R.id.confirm:
                presenter.showMessage(codeInput.getEditableText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String toast) {
        // The text is not shown alone; it is inserted as the format argument of the code-title
        // string resource.
        titleView.setText(getString(R.string.project_support_code_title, toast));
    }

    @Override
    public void setButtonText(String text) {
        sendView.setText(text);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        sendView.setEnabled(enabled);
    }

    protected abstract PayView createPresenter();
}
