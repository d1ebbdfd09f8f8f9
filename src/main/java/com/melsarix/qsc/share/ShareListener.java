/*
 * Starts a share from a ShareBean; the inherited finish lets ShareHandler drop pending result
 * deliveries.
 */
package com.melsarix.qsc.share;

import com.melsarix.qsc.http.base.Finishable;

public interface ShareListener extends Finishable {

    void share(ShareBean shareBean);
}
