/*
 * Upload and load operations for ID card images. Being Finishable lets callers cancel work that is
 * still pending.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.base.Finishable;

public interface IdCardUploadPresenter extends Finishable {
    void uploadIdCardFront(String front);

    void uploadIdCardBack(String back);

    void loadAccount();
}
