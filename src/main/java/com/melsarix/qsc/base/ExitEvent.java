package com.melsarix.qsc.base;

/**
 * Posted on EventBus when the user logs out, so that screens showing the account refresh.
 */
public class ExitEvent {
}
