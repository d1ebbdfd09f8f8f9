package com.melsarix.qsc.http.model;

/**
 * Only the error field is read.
 */
public class PasswordResponse extends JsonBase {

}
