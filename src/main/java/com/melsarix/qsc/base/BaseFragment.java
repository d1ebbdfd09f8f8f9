/*
 * Base fragment that carries out UserView for its subclasses. It launches activities with optional
 * extras and an action, and shows loading dialogs, tip dialogs and snackbars. The Context is
 * captured in onAttach and cleared in onDetach, and getContext returns it. The loading dialog and
 * the tip messages are gated on a userVisible flag that only setUserVisibleHint changes. Until
 * that hint has been set to true, showLoading, showMessage and showTitle do nothing. showSnackbar
 * and showAlert are not gated.
 */
package com.melsarix.qsc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.melsarix.library.widget.dialog.LoadingDialog;
import com.melsarix.library.widget.dialog.TipDialog;
import com.melsarix.qsc.http.base.UserView;

public class BaseFragment extends Fragment implements UserView {

    // 加载中对话框
    private LoadingDialog progressDialog;

    public void openActivity(Class<? extends Activity> clazz) {
        openActivity(clazz, null);
    }

    protected void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
        openActivity(clazz, bundle, null);
    }

    /**
     * The Intent is built from the context captured in onAttach. Extras are added only for a
     * non-null bundle. The action is set only when it is neither null nor empty.
     */
    protected void openActivity(Class<? extends Activity> clazz, Bundle bundle, String action) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        startActivity(intent);
    }

    // 获取Context
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    /**
     * Returns the field rather than the host's context, so the result is null before onAttach and
     * after onDetach.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {
        showProgressDialog(true);
    }

    /**
     * Any earlier dialog is dismissed if it is showing and then dropped before a new one is
     * created, so only one loading dialog is tracked at a time. showLoading passes true, which
     * lets a touch outside the dialog cancel it.
     */
    public void showProgressDialog(boolean touchable) {
        if (!userVisible) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        // 实例化对话框
        progressDialog = new LoadingDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(touchable);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed only while the fragment is marked visible.
        if (progressDialog != null && progressDialog.isShowing() && userVisible) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts false, so the gated methods stay silent until setUserVisibleHint(true) is called.
     */
    private boolean userVisible;
    private TipDialog toast;

    protected void showSnackbar(String msg) {
        // Needs an attached activity, because the snackbar hangs off that activity's content root.
        Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showMessage(String msg) {
        if (userVisible) {
            // The field keeps a reference to the most recent tip dialog.
            toast = TipDialog.makeMessage(getContext(), msg);
            toast.show();
        }
    }

    @Override
    public void showAlert(String msg) {
        showSnackbar(msg);
    }

    @Override
    public void showMessage(int stringId) {
        if (userVisible)
            showMessage(getResources().getString(stringId));
    }

    @Override
    public void showTitle(int stringId) {
        if (userVisible)
            showTitle(getResources().getString(stringId));
    }

    @Override
    public void showTitle(String msg) {
        if (userVisible) {
            toast = TipDialog.makeTitle(getContext(), msg);
            toast.show();
        }
    }

    @Override
    public void refreshView() {
        // Refreshing the view finishes the host activity.
        getActivity().finish();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }
}
