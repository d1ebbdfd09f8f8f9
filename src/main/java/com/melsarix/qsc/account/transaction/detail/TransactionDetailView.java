/*
 * Callback pair through which the detail request reports either the loaded bean or an error
 * message string.
 */
package com.melsarix.qsc.account.transaction.detail;

public interface TransactionDetailView {
    void showDetail(TransactionDetailBean detailBean);

    void showError(String msg);

}
