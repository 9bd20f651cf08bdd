/*
 * Hashes the UTF-8 bytes of the text with MD5 into lowercase hex; a missing MD5 provider surfaces
 * as IllegalStateException.
 */
package com.pellara.xdxm.capabilities.security;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class SecurityUtils {

    /**
     * 返回字符串的32位MD5值（小写十六进制）
     */
    public static String get32MD5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive. %032x adds back the leading zeros that
            // BigInteger drops, so a digest starting with a zero byte still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
