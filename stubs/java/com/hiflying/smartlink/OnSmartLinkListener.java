// Stand-in for the hiflying SmartLink library: what a link reports, on the main thread.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {

    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
