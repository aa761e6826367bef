/*
 * Fixed switch: isNeedStetho always answers false.
 */
package com.renmeria.netlib.retrofit.utils;

/**
 * Whether the Stetho network inspector is added to the HTTP clients.
 */
public class StethoUtil {

    public static boolean isNeedStetho() {
        return false;
    }
}
