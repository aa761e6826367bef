// Stand-in for the hiflying SmartLink library: its resource holder; the stand-in has no resources to look up.
package com.hiflying.smartlink;

import android.content.Context;

public class R1 {

    public static void initContext(Context context) {
    }
}
