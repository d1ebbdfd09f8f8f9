/*
 * Request body with a phone number and a secret, serialized under their field names.
 */
package com.melsarix.qsc.http.model;

public class SafeCodePost {

    public String phone;

    public String secret;
}
