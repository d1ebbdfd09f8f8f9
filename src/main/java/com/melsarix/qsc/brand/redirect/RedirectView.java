/*
 * View for a redirect screen that can be told to open a URL.
 */
package com.melsarix.qsc.brand.redirect;

import com.melsarix.qsc.http.base.UserView;

public interface RedirectView extends UserView {
    void openUrl(String url);
}
