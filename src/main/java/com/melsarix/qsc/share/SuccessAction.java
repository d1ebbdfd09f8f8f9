/*
 * Rx action that reports a successful share to the handler's callback; the emitted string is cast,
 * then ignored.
 */
package com.melsarix.qsc.share;

class SuccessAction implements rx.functions.Action1 {

    final ShareHandler handler;

    SuccessAction(ShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void call(Object o) {
        accept((String) o);
    }

    public void accept(String s) {
        handler.callback.onShareSuccess();
    }

}
