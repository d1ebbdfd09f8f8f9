/*
 * Screen for backing a project. It lists selectable investment options and a footer in a
 * RecyclerView, while a ProjectSupportPresenter loads the balance and VIP status and drives the
 * screen through the ProjectSupportView methods. Adapter actions reach the presenter through
 * SupportCallbackImpl, and confirming leads either to a recharge dialog or to the payment password
 * screen. The screen closes when the presenter calls refreshView or when the payment web page
 * returns RESULT_OK.
 */
package com.melsarix.qsc.activities.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melsarix.library.widget.dialog.CommonDialog;
import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.address.AddressSelectActivity;
import com.melsarix.qsc.activities.password.PasswordActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.project.support.ProjectSupportAdapter;
import com.melsarix.qsc.project.support.ProjectSupportFooterBean;
import com.melsarix.qsc.project.support.ProjectSupportPresenter;
import com.melsarix.qsc.project.support.ProjectSupportPresenterImpl;
import com.melsarix.qsc.project.support.ProjectSupportView;
import com.melsarix.qsc.realm.InvestRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;

import java.util.List;

public class ProjectSupportActivity extends ParallaxSwipeBackActivity implements ProjectSupportView {

    private RecyclerView recyclerView;
    private ProjectSupportAdapter adapter;
    /**
     * Package-private so that SupportCallbackImpl can call the presenter directly.
     */
    ProjectSupportPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_support);

        // initViews must run first: the presenter calls below can reach showInvestList and
        // showFooter, which write to adapter, and adapter is null until initViews sets it.
        initViews();
        initPresenter();
        loadData();
    }

    private void loadData() {
        presenter.setLoading(false);
        presenter.loadBalance();
    }

    private void initPresenter() {
        presenter = new ProjectSupportPresenterImpl(this, this);
        presenter.onStart();
        presenter.handleIntent(getIntent());
    }

    @Override protected void onDestroy() {
        // Events are unregistered before the superclass teardown runs.
        presenter.unregisterEvents();
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        // VIP status reloads on every resume, including the first one after onCreate, so the
        // status is fetched again when the user returns from the recharge or password screens.
        presenter.loadVipStatus();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_support);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ProjectSupportAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setActionListener(new SupportCallbackImpl(this));
    }

    /**
     * totalCut goes to RechargeClickListener, which passes it to the wallet recharge screen as the
     * amount; the negative button only dismisses the dialog.
     */
    void showRechargeDialog(final double totalCut) {
        new CommonDialog.Builder(this)
            .setMessage(getString(R.string.activity_project_support_prompt))
            .setPositiveButton(getString(R.string.activity_project_support_dialog_recharge), new RechargeClickListener(this, totalCut))
            .setNegativeButton(getString(R.string.activity_project_support_dialog_ignore), new DismissClickListener(this))
            .create().show();

    }

    /**
     * The payment password page with request code 103: "auth" verifies the stored password, and
     * with none set yet "slide_left_in" sets one. Either posts PasswordEvent(…, 103) on success,
     * on which the presenter submits the order.
     */
    void openPasswordCheck() {
        // The realm is closed in the finally block, so it is released even if the password lookup
        // throws; only the boolean leaves the block.
        Realm realm = RealmHelper.getDefaultRealm();
        boolean hasPassword;
        try {
            hasPassword = RealmConstants.Account.hasPassword(realm);
        } finally {
            realm.close();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", 103);
        bundle.putInt("toolbarTitle", R.string.activity_password_pay);
        bundle.putInt("title", hasPassword ? R.string.password_auth_title : R.string.password_setup_first_step);
        openActivity(PasswordActivity.class, bundle, hasPassword ? "auth" : "slide_left_in");
    }

    @Override public void showInvestList(List<InvestRealm> list) {
        adapter.setInvests(list);
    }

    @Override public void showFooter(ProjectSupportFooterBean footerBean) {
        adapter.setFooter(footerBean);
    }

    /**
     * "Refreshing" here ends this screen rather than redrawing it.
     */
    @Override public void refreshView() {
        finish();
    }

    /**
     * The current address id goes to the address selection screen under the key "id".
     */
    @Override public void openAddressSelect(int addressId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", addressId);
        openActivity(AddressSelectActivity.class, bundle);
    }

    @Override public void showResult(String url, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", getString(R.string.activity_project_support));
        bundle.putString("uuid", uuid);
        // Started for result with request code 1; the page title is this screen's own title
        // string, and the uuid lets the web page open the payment state screen later.
        openActivityForResult(ProjectSupportWebActivity.class, bundle, 1);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen, whatever the request code. ProjectSupportWebActivity
        // sets RESULT_OK when its page navigates to the kill-webview link.
        if (resultCode == Activity.RESULT_OK) {
            refreshView();
        }
    }
}
