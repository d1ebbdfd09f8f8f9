/*
 * Callbacks for the outcome of a list refresh or a load-more, each with a success path and an
 * error-message path.
 */
package com.melsarix.qsc.account.transaction;

import java.util.List;

public interface TransactionView {

    void showRefreshed(List<TransactionBean> transactions);

    void showError(String message);

    void showLoadedMore(List<TransactionBean> transactions);

    void showLoadMoreError(String message);
}
