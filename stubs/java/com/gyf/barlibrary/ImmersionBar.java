// Stand-in for ImmersionBar (library not served here): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;

/** Status-bar styling; the stand-in leaves the bars as the theme draws them. */
public class ImmersionBar {
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return this;
    }

    /**
     * A no-op here, where the library applies the chained bar settings.
     */
    public void init() {
    }

    public void destroy() {
    }
}
