// Stand-in for the hiflying SmartLink library: a module that answered the link.
package com.hiflying.smartlink;

public class SmartLinkedModule {

    private final String mIp;

    public SmartLinkedModule(String ip) {
        mIp = ip;
    }

    public String getIp() {
        return mIp;
    }
}
