/*
 * Narrows the IM client type used by the group presenter and adds no members to ImContract.
 */
package com.melsarix.qsc.im.group.browse;

import com.melsarix.qsc.im.ImContract;

public interface GroupIm extends ImContract {
}
