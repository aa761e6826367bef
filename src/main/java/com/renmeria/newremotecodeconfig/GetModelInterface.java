/*
 * Declares lookups of a Model by remote name, optionally narrowed by a device database id.
 */
package com.renmeria.newremotecodeconfig;

import et.song.db.outdb.persistence.Model;

public interface GetModelInterface {
    public Model get(final String remote_name);
    public Model get(final String remote_name, final int db_device_id);
}
