// Stand-in for PersistentCookieJar's ClearableCookieJar (library not served here): only the members this app calls.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * Lacks clear() and clearSession(), which the library's interface declares.
 */
public interface ClearableCookieJar extends CookieJar {
}
