package com.melsarix.qsc.http.base;

/**
 * Something that holds requests in flight; finish cancels them once results are no longer wanted.
 */
public interface Finishable {

    void finish();
}
