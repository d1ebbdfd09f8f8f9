/*
 * Connects the ID card screen to an uploader. onPicked shows loading and starts an upload or an
 * account load. The IdCardCallback methods hide loading, then show each image or log the error.
 * unregisterEvents stops the uploader through finish.
 */
package com.melsarix.qsc.account.settings;

import android.content.Context;
import android.text.TextUtils;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.util.AppLogger;

public class IdCardPresenter extends BaseSessionHandler implements IdCardCallback, IdCardPickListener {

    private IdCardView view;

    private IdCardUploadPresenter presenter;

    public IdCardPresenter(Context context, IdCardView view) {
        super(context);
        this.view = view;
        presenter = new IdCardUploader(context, this);
    }

    @Override
    public void onFrontSuccess(String image) {
        view.hideLoading();
        view.showFrontImage(image);
    }

    @Override
    public void onFrontFailed(String error) {
        // Failures are only logged; the view gets no error message.
        view.hideLoading();
        AppLogger.logDebug("update id card front failed: " + error);
    }

    @Override
    public void onBackSuccess(String image) {
        view.hideLoading();
        view.showBackImage(image);
    }

    @Override
    public void onBackFailed(String error) {
        view.hideLoading();
        AppLogger.logDebug("update id card back failed: " + error);
    }

    @Override
    public void onPicked(String filePath, int type) {
        // 如果是修改则路径返回可能为 null
        if (TextUtils.isEmpty(filePath) && type != 3) {
            view.showTitle(R.string.activity_account_id_card_select_loser_text);
            return;
        }
        // Type 1 uploads the front image, 2 the back image and 3 reloads the account; any other
        // type with a path does nothing.
        if (type == 1) {
            view.showLoading();
            presenter.uploadIdCardFront(filePath);
        } else if (type == 2) {
            view.showLoading();
            presenter.uploadIdCardBack(filePath);
        } else if (type == 3) {
            view.showLoading();
            presenter.loadAccount();
        }
    }

    @Override
    public void unregisterEvents() {
        presenter.finish();
    }
}
