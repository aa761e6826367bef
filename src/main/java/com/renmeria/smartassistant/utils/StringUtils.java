/*
 * Static checks that accept null: emptiness, null-aware inequality, and a test for CJK ideographs
 * in U+4E00-U+9FA5.
 */
package com.renmeria.smartassistant.utils;

import java.util.regex.Pattern;

/**
 * Null-safe string checks used by the screens.
 */
public class StringUtils {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotEquals(String a, String b) {
        // Two nulls count as equal, giving false; null and "a" give true.
        return a == null ? b != null : !a.equals(b);
    }

    public static boolean isContainChinese(String s) {
        // find matches one such character anywhere, so "abc中" gives true.
        return s != null && CHINESE.matcher(s).find();
    }
}
