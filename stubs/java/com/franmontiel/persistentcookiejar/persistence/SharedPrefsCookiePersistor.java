// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (library not served here): only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Keeps cookies in the SharedPreferences file "CookiePersistence", one entry per cookie, as the
 * URL-encoded fields name, value, domain, path, expiresAt, secure, httpOnly, hostOnly joined by
 * tabs; rebuilt with Cookie.Builder.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this.prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.commit();
    }

    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    /**
     * Fields are stored as tab-joined text here, unlike the library, which stores each cookie
     * Java-serialized as a hex string; an entry written in either format does not decode in the
     * other and is skipped by loadAll.
     */
    private static String encode(Cookie c) {
        return enc(c.name()) + "\t" + enc(c.value()) + "\t" + enc(c.domain()) + "\t" + enc(c.path())
                + "\t" + c.expiresAt() + "\t" + c.secure() + "\t" + c.httpOnly() + "\t" + c.hostOnly();
    }

    private static Cookie decode(String s) {
        String[] f = s.split("\t", -1);
        if (f.length != 8) {
            return null;
        }
        try {
            Cookie.Builder b = new Cookie.Builder()
                    .name(dec(f[0]))
                    .value(dec(f[1]))
                    .path(dec(f[3]))
                    .expiresAt(Long.parseLong(f[4]));
            if (Boolean.parseBoolean(f[7])) {
                b.hostOnlyDomain(dec(f[2]));
            } else {
                b.domain(dec(f[2]));
            }
            if (Boolean.parseBoolean(f[5])) {
                b.secure();
            }
            if (Boolean.parseBoolean(f[6])) {
                b.httpOnly();
            }
            return b.build();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
