/*
 * remotePosition is an index into the chosen AreaBean's getRemoteControl() list.
 */
package com.renmeria.smartassistant.mvp.callbacks;

/**
 * A remote picked from a list of rooms: the room's position and the remote's position in it.
 */
public interface SelectRemoteCallback {
    void onClickItem(int areaPosition, int remotePosition);
}
