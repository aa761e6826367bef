/*
 * Wraps DataBean in the common request envelope; a screen fills DataBean through its setters and
 * the whole bean becomes JSON, each field name used as the key just as written.
 */
package com.renmeria.smartassistant.bean;

import com.renmeria.smartassistant.di.module.entity.RemoteKeyDetailResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperReqEntity;

import java.util.List;

/**
 * Request that saves a remote: {"action": "AddRemoteControl", "data": DataBean}.
 * Also serves the old name com.renmeria.bean.req.AddRemoteReqBean.
 */
public class AddRemoteReqBean extends WrapperReqEntity<AddRemoteReqBean.DataBean> {

    /**
     * The remote to save, with the same keys as the "Item" of EditRemoteControl.
     */
    public static class DataBean {

        /**
         * Primitive fields are always serialized, so a type, model or place_id that was never set
         * is sent as 0.
         */
        private int type;
        private int model;
        /**
         * With a default Gson, as MyRequestBody uses, a null title, img or device_id is left out
         * of the JSON.
         */
        private String title;
        private String img;
        private int place_id;
        private String device_id;
        /**
         * Uses the key entry class of RemoteKeyDetailResultBean, so the keys sent here have the
         * same fields as those that answer returns.
         */
        private List<RemoteKeyDetailResultBean.KeyListBean> key_list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPlace_id() {
            return place_id;
        }

        public void setPlace_id(int place_id) {
            this.place_id = place_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public List<RemoteKeyDetailResultBean.KeyListBean> getKey_list() {
            return key_list;
        }

        public void setKey_list(List<RemoteKeyDetailResultBean.KeyListBean> key_list) {
            this.key_list = key_list;
        }
    }
}
