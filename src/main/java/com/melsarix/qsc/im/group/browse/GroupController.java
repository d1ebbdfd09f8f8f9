/*
 * Actions the fragment asks of its presenter, from lifecycle hooks and user taps.
 */
package com.melsarix.qsc.im.group.browse;

public interface GroupController {

    void registerEvents();

    void unregisterEvents();

    void refresh();

    void retryConnect();

    void selectTab(int index);

    void showLoginRequired();
}
