package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.ImUserRealm;

/**
 * data is the IM user, with the chat token.
 */
public class ImUserResponse extends JsonBase {

    public ImUserRealm data;

}
