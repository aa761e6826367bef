/*
 * A plain holder with no checks, so empty or null values go to the server as given.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Data of the register request ("reg"): the phone number as user name, the password, the
 * verification code sent by "regCode" and the address of the uploaded head picture.
 */
public class RegisterReq {

    private String userName;
    private String passWord;
    private String code;
    private String img;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * img has a setter but no getter, unlike the other three fields, so it is only read when the
     * object is serialized.
     */
    public void setImg(String img) {
        this.img = img;
    }
}
