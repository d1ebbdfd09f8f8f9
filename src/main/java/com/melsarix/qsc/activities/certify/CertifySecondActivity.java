/*
 * Second step of certification: the user picks an investor type and enters a name and an id
 * number. The presenter performs the certification and closes the screen through finishCertify.
 * Both the back key and the home arrow return to the first step instead of just closing this
 * screen.
 */
package com.melsarix.qsc.activities.certify;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.certify.CertifyPresenter;
import com.melsarix.qsc.account.certify.CertifyPresenterContract;
import com.melsarix.qsc.account.certify.CertifyView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class CertifySecondActivity extends ParallaxSwipeBackActivity implements View.OnClickListener,CertifyView {

    private EditText nameInput;
    private EditText idInput;
    private CertifyPresenterContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_second);
        // The presenter must exist before initViews, which calls onRadioChecked and through it
        // presenter.setInvestorType.
        initPresenter();
        initViews();
    }

    private void initPresenter(){
        presenter = new CertifyPresenter(this,this);
    }

    private void initViews(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_auth_second);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        nameInput = (EditText) findViewById(R.id.nameInput);
        idInput = (EditText) findViewById(R.id.idInput);

        findViewById(R.id.auth).setOnClickListener(this);

        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new CertifyRadioChangeListener(this));
        // Applies the radio button already checked in the layout right away, because the listener
        // only fires on later changes.
        onRadioChecked(radioGroup.getCheckedRadioButtonId());
    }

    void onRadioChecked(int checkId) {
        // Maps the three radio ids to the type codes "0", "1" and "2"; any other id, such as -1
        // when nothing is checked, leaves the presenter's type unchanged.
        switch (checkId){
            case R.id.radio0:
                presenter.setInvestorType("0");
                break;
            case R.id.radio1:
                presenter.setInvestorType("1");
                break;
            case R.id.radio2:
                presenter.setInvestorType("2");
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            returnToFirstStep();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.auth:
                // Passes the raw text of both fields; no check on them is made here.
                presenter.certify(nameInput.getEditableText().toString(),idInput.getEditableText().toString());
                break;
        }
    }

    private void returnToFirstStep(){
        // Reopens the first step and finishes this one, because the first step finished itself
        // when it opened this screen.
        openActivity(CertifyFirstActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnToFirstStep();
    }

    @Override
    public void finishCertify() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterEvents();
    }
}
