// Stand-in for Rong IM's io.rong.imlib.model.MessageContent (plain stand-in, not the Rong SDK).
package io.rong.imlib.model;

public abstract class MessageContent {
}
