// Stand-in for PersistentCookieJar's CookieCache (library not served here): only the members this app calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** The cookies in memory; iterating supports remove(). */
public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies, each replacing a kept one with the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);
}
