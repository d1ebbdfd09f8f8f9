package com.melsarix.qsc.http.model;

/**
 * data carries the nickname now stored.
 */
public class NicknameResponse extends JsonBase {

    public Nickname data;

}
