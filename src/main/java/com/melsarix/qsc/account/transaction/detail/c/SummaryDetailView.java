/*
 * Display surface for the summary-type detail: icon, title, relative update time, subtitle and a
 * signed amount with its color, with loading calls inherited from UserView.
 */
package com.melsarix.qsc.account.transaction.detail.c;

import com.melsarix.qsc.http.base.UserView;

public interface SummaryDetailView extends UserView {

    void setIcon(String icon);

    void setAmountColor(int amountColor);

    void setTitle(String title);

    void setUpdatedTime(String formatRelativeTime);

    void setAmount(String amount);

    void setSubtitle(String subtitle);
}
