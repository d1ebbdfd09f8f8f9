package com.melsarix.qsc.im.common.eventbus;

/**
 * Posted by GroupModel after the user left a group; ConversationActivity closes on it.
 */
public class FinishConversionEvent {
}
