/*
 * Static helpers that pass a code, and optionally a device database id, straight to the given
 * GetModelInterface and return the Model it gives back.
 */
package com.renmeria.newremotecodeconfig;

import et.song.db.outdb.persistence.Model;

/**
 * 一键匹配 模式获取
 */
public class OneKeyPairGetModel {
    public static Model get(GetModelInterface getModelInterface, final String code) {
        return getModelInterface.get(code);
    }
    public static Model get(GetModelInterface getModelInterface, final String code, final int db_device_id) {
        return getModelInterface.get(code, db_device_id);
    }
}
