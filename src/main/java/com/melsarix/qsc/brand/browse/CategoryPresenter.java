/*
 * Lets the view start a category load and cancel one that is still pending.
 */
package com.melsarix.qsc.brand.browse;

public interface CategoryPresenter {

    void loadCategories();

    void unregisterEvents();
}
