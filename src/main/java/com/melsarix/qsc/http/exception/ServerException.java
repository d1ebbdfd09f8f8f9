package com.melsarix.qsc.http.exception;

/**
 * A failure reported by the server (the error field of a reply) or a request failure turned into
 * a message for the user. Unchecked, so it can be thrown inside Rx functions; the message is what
 * subscribers show.
 */
public class ServerException extends RuntimeException {

    public ServerException(String message) {
        super(message);
    }
}
