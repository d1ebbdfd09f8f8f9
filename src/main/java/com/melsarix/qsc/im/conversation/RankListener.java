/*
 * Callback that receives a freshly loaded user rank for a group.
 */
package com.melsarix.qsc.im.conversation;

public interface RankListener {
    void onRankUpdated(int rank);
}
