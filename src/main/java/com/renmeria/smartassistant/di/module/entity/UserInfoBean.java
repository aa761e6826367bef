/*
 * There are getters only; each field stays null when the answer omits it, so test keyCode for null
 * before storing it.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * The logged-in user as the login answer gives it; keyCode is the token for later requests.
 */
public class UserInfoBean {

    private String keyCode;
    private String nickName;
    private String img;

    public String getKeyCode() {
        return keyCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImg() {
        return img;
    }
}
