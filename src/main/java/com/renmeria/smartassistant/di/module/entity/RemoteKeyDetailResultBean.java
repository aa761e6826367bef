/*
 * key_list has no getter and no default, so it stays null until filled and is read only through
 * serialization.
 */
package com.renmeria.smartassistant.di.module.entity;

import java.util.List;

/**
 * Answer of GetRemoteControl: the keys of one remote. KeyListBean is also sent as an entry of
 * "key_list" in EditRemoteControl.
 */
public class RemoteKeyDetailResultBean {

    private List<KeyListBean> key_list;

    public static class KeyListBean {

        private String key;
        private String code;

        /**
         * KeyListBean has only this two-argument constructor and no getters: a key name paired
         * with its code.
         */
        public KeyListBean(String key, String code) {
            this.key = key;
            this.code = code;
        }
    }
}
