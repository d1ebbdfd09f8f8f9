/*
 * Presenter contract for the summary-type detail screen: handleIntent must store the ids before
 * load starts the request.
 */
package com.melsarix.qsc.account.transaction.detail.c;

import android.content.Intent;

/** 摘要类型 */
public interface SummaryDetailPresenter {

    void load();

    void handleIntent(Intent intent);
}
