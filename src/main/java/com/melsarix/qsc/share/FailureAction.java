/*
 * Rx action that passes the error message captured at construction, not the emitted value, to the
 * handler callback's showError.
 */
package com.melsarix.qsc.share;

class FailureAction implements rx.functions.Action1 {

    final ShareHandler handler;

    final String message;

    FailureAction(ShareHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void call(Object o) {
        accept((String) o);
    }

    public void accept(String s) {
        handler.callback.showError(message);
    }

}
