/*
 * Connection events reported back to the group presenter; adds no members to ConnectionListener.
 */
package com.melsarix.qsc.im.group.browse;

import com.melsarix.qsc.im.ConnectionListener;

public interface GroupImCallback extends ConnectionListener {
}
