/*
 * Declares a public utility class with no fields or methods.
 */
package com.renmeria.smartassistant.utils;

public class OneKeyUtils {
}
