/*
 * Display surface for the timeline-type detail: title, icon, signed amount with its color, and up
 * to two timeline nodes, each with a title and a formatted time.
 */
package com.melsarix.qsc.account.transaction.detail.b;

import com.melsarix.qsc.http.base.UserView;

public interface TimelineDetailView extends UserView {

    void setAmountColor(int amountColor);

    void setIcon(String icon);

    /**
     * Switches between the one-node and two-node layouts; set it together with
     * setSecondNodeHidden.
     */
    void setSingleNode(boolean single);

    void setTitle(String title);

    void setSecondNodeHidden(boolean hidden);

    /**
     * Receives the amount already prefixed by the presenter where a sign applies.
     */
    void setAmount(String amount);

    void setFirstNodeTime(String time);

    void setFirstNodeTitle(String title);

    void setSecondNodeTime(String time);

    void setSecondNodeTitle(String title);
}
