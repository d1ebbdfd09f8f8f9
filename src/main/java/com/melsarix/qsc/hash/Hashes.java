/*
 * Turns a string into the lowercase hex MD5 digest of its UTF-8 bytes: hash fixes the algorithm,
 * hashWith digests, toHex formats, and either lookup failure is wrapped in HashException.
 */
package com.melsarix.qsc.hash;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashes {

    public static String hash(String input) throws HashException {
        return hashWith(input, "MD5");
    }

    private static String hashWith(String input, String alg) throws HashException {
        try {
            MessageDigest digest = MessageDigest.getInstance(alg);
            byte[] result = digest.digest(input.getBytes("UTF-8"));
            return toHex(result);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new HashException("Could not generate hash from String", e);
        }
    }

    // Lowercase hex, two digits per byte
    private static String toHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a leading zero: byte
            // 0x05 gives 261, "105", then "05"; byte -1 masks to 255, then 511, "1ff", "ff".
            result.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return result.toString();
    }

}
