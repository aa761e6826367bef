/*
 * Names the extras keys that screens use to pass scenes, rooms, remote types and brands, scan
 * results and phone data through intents, plus one integer constant.
 */
package com.renmeria.smartassistant.utils.Constant;

/**
 * 普通的intent键值对数据
 */

public class IntentKey {
    public  static final int ADD_SCENE_COMMAND =74565;
    /**
     * Sender and receiver must use the same key constant, because reading an extra under a
     * different key gives the receiving side the default value instead of the sent data.
     */
    public  static final String IS_ADDSCENE ="isAddScene";
    public  static final String SCENE_POSITION ="scene_position";
    public final static String CUSTOMROOM="customRoom";//自定义房间名
    public  static final String REMOTE_CONTROL_ID ="remoteControlId";
    public  final static  String AREA_LIST ="area_list";//房间对象列表
    public final static String AREA="area";//房间对象
    public final static String SCAN_RESULT="scan_result";//扫地机扫描过程信息
    public final static  String PROBLEM_ITEM="problem_item";//扫地机扫描结果对象
    public final static String VOICE_AREA="voice_area";//智能语音的房间列表
    public final static  String ADD_REMOTE_WITH_DEVICE_MSG_TYPE ="add_remote_with_device_msg_type";//增加遥控器设备（类型）
    public final static  String ADD_REMOTE_WITH_DEVICE_MSG_BRAND ="add_remote_with_device_msg_brand";//增加遥控器设备（品牌）
    public final static  String ROOMID ="roomid";
    public final static String PHONE="phone";//亲情电话绑定
    public final static  String ADD_REMOTE_WITH_DEVICE_MSG_LIST ="add_remote_with_device_msg_list";//增加遥控器设备（类型）列表
    public final static  String ADD_REMOTE_WITH_DEVICE_MSG_BRAND_LIST="add_remote_with_device_msg_brand_list";//增加遥控器设备（品牌）列表
}
