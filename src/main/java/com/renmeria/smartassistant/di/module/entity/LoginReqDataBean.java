/*
 * There are setters only: the object is filled, then serialized into the request's data, and
 * nothing checks for empty or null values.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Data of the login request: {"userName": .., "passWord": ..}.
 */
public class LoginReqDataBean {

    private String userName;
    private String passWord;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
