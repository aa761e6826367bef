// Stand-in for MVPArms' AppManager (library not served here): only the members this app calls.
package com.jess.arms.integration;

/** Passed around as a type only. */
public class AppManager {
}
