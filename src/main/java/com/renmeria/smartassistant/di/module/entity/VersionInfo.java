/*
 * version is a double, compared numerically; down stays null until filled.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Newest app version on the server and the address of its APK.
 */
public class VersionInfo {

    private double version;
    private String down;

    public double getVersion() {
        return version;
    }

    public String getDown() {
        return down;
    }
}
