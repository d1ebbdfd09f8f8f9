package com.melsarix.qsc.hash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HashesTest {

    /** The SMS request is signed with the MD5 of phone, secret and timestamp, in lowercase hex. */
    @Test
    public void hashIsLowercaseMd5Hex() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Hashes.hash("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Hashes.hash(""));
    }
}
