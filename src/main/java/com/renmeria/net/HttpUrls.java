/*
 * Holds the endpoint strings for the room, device, infrared command and scene operations. Every
 * constant points at the same address, so the endpoint alone does not tell operations apart. In
 * the calls shown, the action field of the request body, such as PlacePage or DevicePage, selects
 * the operation. Changing one constant moves only the callers that use it.
 */
package com.renmeria.net;

public class HttpUrls {

    /**
     * 获取房间列表
     */
    public static final String GET_AREA_LIST = "http://app.example/api/app/device/index.action";

    /**
     * 获取设备列表
     */
    public static final String GET_XEDEVICE_LIST = "http://app.example/api/app/device/index.action";

    /**
     * 发送红外指令
     */
    public static final String SEND_CMD = "http://app.example/api/app/device/index.action";

    /**
     * 获取场景列表
     */
    public static final String GET_SCENE_LIST = "http://app.example/api/app/device/index.action";

    /**
     * 删除场景
     */
    public static final String DELETE_SCENE = "http://app.example/api/app/device/index.action";

    /**
     * 添加场景
     */
    public static final String ADD_SCENE = "http://app.example/api/app/device/index.action";

    /**
     * 更新场景
     */
    public static final String UPDATE_SCENE = "http://app.example/api/app/device/index.action";

    /**
     * 获取场景
     */
    public static final String ACQUIRE_SCENE = "http://app.example/api/app/device/index.action";

    /**
     * 执行场景
     */
    public static final String EXECUTE_SCENE = "http://app.example/api/app/device/index.action";

}
