package com.melsarix.qsc.http.model;

/**
 * data is the server's message text for the removal.
 */
public class ExitGourpsResponse extends JsonBase {

    public String data;

}
