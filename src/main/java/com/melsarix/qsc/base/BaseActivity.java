/*
 * Every openActivity and openActivityForResult overload ends in buildIntent, so plain starts and
 * starts for a result set extras and action the same way. UserView calls from presenters land
 * here. The loading dialog is held in progressDialog, and showLoading keeps at most one open.
 * Messages and titles are skipped once the activity is finishing. refreshView, the finish helpers
 * and the toolbar home button all end the activity, and onDestroy dismisses any dialog still
 * showing.
 */
package com.melsarix.qsc.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.melsarix.library.widget.dialog.LoadingDialog;
import com.melsarix.library.widget.dialog.TipDialog;
import com.melsarix.qsc.http.base.UserView;

/**
 * Base for the app's activities: opening other screens, the loading dialog and tips, and the
 * first-launch flag that the guide clears.
 */
public class BaseActivity extends AppCompatActivity implements UserView {

    /**
     * Null whenever no loading dialog is held; showLoading replaces it and hideLoading clears it.
     */
    private LoadingDialog progressDialog;

    public void openActivity(Class<? extends Activity> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
        openActivity(clazz, bundle, null);
    }

    /**
     * A null bundle adds no extras. A null or empty action leaves the intent without an action.
     */
    public void openActivity(Class<? extends Activity> clazz, Bundle bundle, String action) {
        startActivity(buildIntent(clazz, bundle, action));
    }

    public void openActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        openActivityForResult(clazz, bundle, null, requestCode);
    }

    public void openActivityForResult(Class<? extends Activity> clazz, Bundle bundle, String action, int requestCode) {
        startActivityForResult(buildIntent(clazz, bundle, action), requestCode);
    }

    /**
     * The intent is explicit, aimed at clazz, so Android delivers it to that activity even when an
     * action is also set.
     */
    private Intent buildIntent(Class<? extends Activity> clazz, Bundle bundle, String action) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        return intent;
    }

    /**
     * True until the guide stores "isFirstLaunch" = false in the default preferences.
     */
    protected boolean isFirstLaunch() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isFirstLaunch", true);
    }

    /**
     * The toolbar's home (up) button closes the page.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Goes through the overridable finishActivity rather than finish, and returns true so the
        // up event counts as handled.
        if (item.getItemId() == android.R.id.home) {
            finishActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void finishActivity() {
        finish();
    }

    public void finishPage() {
        finish();
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Closes a web page (the kill-webview link) or the app's last screen.
     */
    public void closeWebView() {
        finish();
    }

    @Override
    public void showLoading() {
        // Dismisses any dialog still open first, so repeated calls never stack two dialogs or lose
        // the reference to one that is showing.
        hideLoading();
        progressDialog = new LoadingDialog(this);
        // A touch outside cancels the dialog without calling hideLoading; the reference stays
        // until the next hideLoading clears it.
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was no longer showing, so a dialog canceled by touch is
        // dropped too.
        progressDialog = null;
    }

    @Override
    public void showMessage(String msg) {
        // No tip is shown while the activity is finishing, since its window is about to go.
        if (!isFinishing()) {
            TipDialog.makeMessage(this, msg).show();
        }
    }

    @Override
    public void showTitle(String msg) {
        if (!isFinishing()) {
            TipDialog.makeTitle(this, msg).show();
        }
    }

    public void showError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showAlert(String msg) {
        // Alerts are short toasts rather than tip dialogs, so they skip the finishing check.
        showToast(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(int stringId) {
        // Resolves the resource, then takes the String path and its finishing check.
        showMessage(getString(stringId));
    }

    @Override
    public void showTitle(int stringId) {
        showTitle(getString(stringId));
    }

    @Override
    public void refreshView() {
        // A refresh request closes this screen unless a subclass overrides it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        hideLoading();
        super.onDestroy();
    }
}
