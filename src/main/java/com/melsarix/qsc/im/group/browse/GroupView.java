/*
 * Screen operations the presenter drives: the unavailable panel and its parts, the selected tab
 * and the kicked-offline dialog.
 */
package com.melsarix.qsc.im.group.browse;

import com.melsarix.qsc.http.base.UserView;

public interface GroupView extends UserView {

    void setUnavailableVisible(boolean visible);

    void setUnavailableText(String text);

    void setIconVisible(boolean visible);

    void setLoginButtonVisible(boolean visible);

    void selectTab(int index);

    void showKickedDialog();
}
