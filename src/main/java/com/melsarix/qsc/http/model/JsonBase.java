package com.melsarix.qsc.http.model;

/**
 * Common base of the server's JSON replies. error is null or empty on success; on failure it
 * carries the server's message (also in the bodies of 403/422 replies, see ErrorUtils).
 */
public class JsonBase {

    public String error;

}
