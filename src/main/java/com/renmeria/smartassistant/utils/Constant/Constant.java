/*
 * Holds shared constants: the strings naming how a device is shown on the home screen, the integer
 * code for each remote-control appliance type, and the room id given to devices that belong to no
 * room.
 */
package com.renmeria.smartassistant.utils.Constant;

public class Constant {

    //做事前先定义一下Home数据都有哪些显示方式
    public  static final String DEVICE_OFFLINE="OFFLINE";//离线模式
    public static final String DEVICE_ONLINE="ONLINE";//在线模式
    public static final String DEVICE_INACTIVE="INACTIVE";//未激活模式
    public static final String DEVICE_BANDING="BANDING";//设备绑定

    //遥控器常量
    public static final int REMOTE_CONTROL_DIY=0;//自定义
    public static final int REMOTE_CONTROL_AIR=1;//空调
    public static final int REMOTE_CONTROL_TV=2;//电视
    public static final int REMOTE_CONTROL_STB=3;//机顶盒
    public static final int REMOTE_CONTROL_DVD=4;//影碟机
    public static final int REMOTE_CONTROL_FAN=5;//电风扇
    public static final int REMOTE_CONTROL_AIR_CLEAR =6;//空气净化器
    public static final int REMOTE_CONTROL_TV_BOX=7;//电视盒子
    public static final int REMOTE_CONTROL_PROJECTOR =8;//投影仪
    public static final int REMOTE_CONTROL_VOICE =9;//音响
    public static final int REMOTE_CONTROL_HOT_WATER=10;//热水器


    //将房间设置通用好的房间id=0
    public static final int NORMALROOMID=0;//不属于房间的一些设备比如洗衣机等默认显示全部时房间id=0
}
