/*
 * Share screen contract; it adds nothing to UserView.
 */
package com.melsarix.qsc.project.support.share.presenter;

import com.melsarix.qsc.http.base.UserView;

public interface ShareActivityView extends UserView {
}
