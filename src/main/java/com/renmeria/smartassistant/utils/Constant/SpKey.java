/*
 * Names the SharedPreferences keys under which first-login state, password, user name, phone,
 * avatar and the air-conditioner panel's temperature and power are stored.
 */
package com.renmeria.smartassistant.utils.Constant;

/**
 * 用于SP的key值
 */

public class SpKey {
    public static final String IS_FIRST_LOGIN="xr_isLogin";//是否是初次登陆
    public static final String PASSWORD="password";//记录密码
    public static final String USERNAME="xr_userName";//记录用户登陆名
    public static final String USERPHONE="xr_userPhone";//记录用户手机号
    public static final String USERAVATAR="xr_userAvatar";//记录用户头像位置
    public static final String AIRTEMPERATURE="airTemperature";//空调面板温度
    public static final String AIRPOWER="airPower";//空调面板电源
}
