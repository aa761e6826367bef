// Stand-in for ZLoading's Z_TYPE (library not served here): only the members this app calls.
package com.zyao89.view.zloading;

/**
 * Only ROTATE_CIRCLE exists here; ZLoading's Z_TYPE lists many animation types.
 */
public enum Z_TYPE {
    ROTATE_CIRCLE
}
