/*
 * Collects the string tags that posted events carry, so subscribers can tell which update an event
 * signals, such as a saved remote, a room change, a home refresh or a device switch.
 */
package com.renmeria.smartassistant.utils.Constant;

/**
 * EventBus的类
 */

public class EventBusTag {
    //用有修改功能的tag用用于区分
    public static final String SAVE_REMOTE_SUCCESSFUL="save_remote_successful";
    public static final String INTO_REMOTE_CONTROL="into_remote_control";

    //每一个TAG用用于udp更新home数据
    public static final String UPDATA = "updata";

    //用于我的房间的增加和删除的数据传递
    public static final String ROOM_REFRESH_DATA="room_refresh_data";

    //用于首页数据刷新的
    public static final String HOME_REFRESH_DATA="home_refresh_data";

    //用于设置房间位置更新图标和底部图标数据更新
    public static final String ROOM_ITEM="room_item";

    //用于A4Q功能按键开关在ETdevice里面进行状态更新
    public static final String ETDEVICE_ITEM="etdevice_item";
    public static final String ETDEVICE_SWITCH="etdevice_switch";
    public static final String ETDEVICE_ITEM_LONG="etdevice_item_long";
}
