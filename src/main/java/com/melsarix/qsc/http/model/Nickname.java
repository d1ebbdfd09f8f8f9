package com.melsarix.qsc.http.model;

/**
 * Body of the nickname update, and the data of its reply.
 */
public class Nickname {

    public String nickname;

}
