/*
 * A single static flag, false in this build; it is not final, so code may change it while running.
 */
package com.renmeria.smartassistant.vendor;

/**
 * Build switches for a vendor's edition of the app; this build is the app's own.
 */
public class VendorConfig {
    public static boolean MATCH_FOR_VENDOR = false;
}
