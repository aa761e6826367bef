/*
 * Builds a string by drawing each character uniformly from the 62 letters and digits in CHARS with
 * one shared Random.
 */
package com.renmeria.smartassistant.utils;

import java.util.Random;

/**
 * Random strings of letters and digits.
 */
public class RandomStrUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /**
     * A length of 0 gives "", and a negative length makes the StringBuilder constructor throw.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
