/*
 * A mutable holder for one remote_tip row's remoteId, filled by RemoteTipDao.query and passed to
 * its insert.
 */
package com.renmeria.smartassistant.roomdb.entitys;

/**
 * A remote whose first-use tip has been shown.
 */
public class RemoteTipEntity {
    private int remoteId;

    public int getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }
}
