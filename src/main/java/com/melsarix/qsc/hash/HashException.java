/*
 * Checked exception that Hashes throws when digesting a string fails.
 */
package com.melsarix.qsc.hash;

public class HashException extends Exception {

    public HashException() {
        super();
    }

    public HashException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
