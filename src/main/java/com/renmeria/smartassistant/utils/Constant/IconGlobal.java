/*
 * Builds, once when the class is first loaded, the lookup tables that turn a room icon name or a
 * remote-control type code into a drawable id, a display name or a sort position. Normal,
 * dark-gray and light-gray icon arrays, plus name and sort arrays, are indexed by type code 0 to
 * 10, and the static block zips each one with the code array into a map keyed by code. The getters
 * read those maps and return 0 when a key is absent, so callers must treat 0 as no icon. Every
 * table is a public, non-final static shared across the app.
 */
package com.renmeria.smartassistant.utils.Constant;

import com.renmeria.smartassistant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IconGlobal {
    public static Map<String, Integer> mRoomIcon = new HashMap<>();
    public static int[] mRemoteControlIcon;
    public static int[] mRemoteControlIconDarkGray;
    public static int[] mRemoteControlIconLightGray;

    /**
     * Parallel to the icon arrays: position i of the code, name and sort arrays and of each icon
     * array all describe the same remote type, so every array must keep the same length and order.
     */
    public static Integer [] DB_DEVICE_ID_TO_NAME_INT ;
    public static String [] DB_DEVICE_ID_TO_NAME_STRING;
    public static Integer [] DB_DEVICE_ID_TO_UI_SORT ;
    public static Map<Integer,Integer> AddRemoteTypeImageResMapDarkGray;
    public static Map<Integer,Integer> AddRemoteTypeImageResMapLightGray;
    public static Map<Integer,Integer> AddRemoteTypeImageResMap;
    public static Map<Integer,String> REMOTE_TYPE_MAP;
    public static Map<Integer,Integer> REMOTE_TYPE_MAP_UI_SORT;

    public static List<Integer> airModeImageResId ;
    public static List<Integer> airModeStringResId ;
    
    public static int getRoomIcon(String iconName) {
        // Looks the name up twice; an unknown name gives 0 instead of unboxing a null Integer.
        return mRoomIcon.get(iconName)==null?0:mRoomIcon.get(iconName);
    }

    /**
     * Returns the dark-gray icon for a type code, e.g. 2 gives ic_device_tv_drak_gray; any code
     * outside 0 to 10 gives 0.
     */
    public static int getRemoteTypeImageResDarkGray(int remoteId) {
        return AddRemoteTypeImageResMapDarkGray.get(remoteId)==null?0:AddRemoteTypeImageResMapDarkGray.get(remoteId);
    }
    public static int getRemoteTypeImageResLightGray(int remoteId) {
        return AddRemoteTypeImageResMapLightGray.get(remoteId)==null?0:AddRemoteTypeImageResMapLightGray.get(remoteId);
    }
    public static int getRemoteTypeImageRes(int remoteId) {
        return AddRemoteTypeImageResMap.get(remoteId)==null?0:AddRemoteTypeImageResMap.get(remoteId);
    }
    
    static {
        //房间图标
        mRoomIcon.put("icon_balcony2", R.drawable.icon_room_balcony);
        mRoomIcon.put("icon_bedroom2", R.drawable.icon_room_bedroom);
        mRoomIcon.put("icon_currency", R.drawable.icon_room_currency);
        mRoomIcon.put("icon_restaurant2", R.drawable.icon_room_dine);
        mRoomIcon.put("icon_entertainmentnor", R.drawable.icon_room_entertainment);
        mRoomIcon.put("icon_kitchen2", R.drawable.icon_room_kitchen);
        mRoomIcon.put("icon_livin_room2", R.drawable.icon_room_livin);
        mRoomIcon.put("icon_shower_room2", R.drawable.icon_room_shower_room);
        mRoomIcon.put("icon_study2", R.drawable.icon_room_study);
        //新增遥控器图标
        mRemoteControlIcon = new int[] { R.drawable.ic_device_diy, R.drawable.ic_device_air,
                R.drawable.ic_device_tv, R.drawable.ic_device_stb,
                R.drawable.ic_device_dvd, R.drawable.ic_device_fans,
                R.drawable.ic_device_ap, R.drawable.ic_device_iptv,
                R.drawable.ic_device_pjt, R.drawable.ic_device_audio,
                R.drawable.ic_device_hw};

        //新增的遥控器图标置灰
        mRemoteControlIconDarkGray = new int[] { R.drawable.ic_device_diy_drak_gray, R.drawable.ic_device_air_drak_gray,
                R.drawable.ic_device_tv_drak_gray, R.drawable.ic_device_stb_drak_gray,
                R.drawable.ic_device_dvd_drak_gray, R.drawable.ic_device_fans_drak_gray,
                R.drawable.ic_device_ap_drak_gray, R.drawable.ic_device_iptv_drak_gray,
                R.drawable.ic_device_pjt_drak_gray, R.drawable.ic_device_audio_drak_gray,
                R.drawable.ic_device_hw_drak_gray};
        //新增的遥控器图标置灰
        mRemoteControlIconLightGray = new int[] { R.drawable.ic_device_diy_light_gray, R.drawable.ic_device_air_light_gray,
                R.drawable.ic_device_tv_light_gray, R.drawable.ic_device_stb_light_gray,
                R.drawable.ic_device_dvd_light_gray, R.drawable.ic_device_fans_light_gray,
                R.drawable.ic_device_ap_light_gray, R.drawable.ic_device_iptv_light_gray,
                R.drawable.ic_device_pjt_light_gray, R.drawable.ic_device_audio_light_gray,
                R.drawable.ic_device_hw_light_gray};


        DB_DEVICE_ID_TO_NAME_INT = new Integer[] {0,1,2,3,
                4,5,6,7,8,9,10};

        DB_DEVICE_ID_TO_NAME_STRING = new String[] {"自定义","空调","电视","机顶盒",
                "影碟机","电风扇","空气净化器","电视盒子","投影仪","音响","热水器"};

        // UI sort position for each code, using each of 0 to 10 once: e.g. code 2 gets position 0
        // and comes first, while code 0 gets 10 and comes last.
        DB_DEVICE_ID_TO_UI_SORT = new Integer[] {10,6,0,2,
                4,7,8,1,3,5,9};

        AddRemoteTypeImageResMapDarkGray = new HashMap<Integer,Integer>();
        // The loop bound comes from the code array, so an icon array shorter than it throws
        // ArrayIndexOutOfBoundsException here and class initialization fails.
        for (int i = 0; i < DB_DEVICE_ID_TO_NAME_INT.length; i++) {
            AddRemoteTypeImageResMapDarkGray.put(DB_DEVICE_ID_TO_NAME_INT[i], mRemoteControlIconDarkGray[i]);
        }
        AddRemoteTypeImageResMapLightGray = new HashMap<Integer,Integer>();
        for (int i = 0; i < DB_DEVICE_ID_TO_NAME_INT.length; i++) {
            AddRemoteTypeImageResMapLightGray.put(DB_DEVICE_ID_TO_NAME_INT[i], mRemoteControlIconLightGray[i]);
        }
        AddRemoteTypeImageResMap = new HashMap<Integer,Integer>();
        for (int i = 0; i < DB_DEVICE_ID_TO_NAME_INT.length; i++) {
            AddRemoteTypeImageResMap.put(DB_DEVICE_ID_TO_NAME_INT[i], mRemoteControlIcon[i]);
        }
        REMOTE_TYPE_MAP = new HashMap<Integer, String>();
        for (int i = 0; i < DB_DEVICE_ID_TO_NAME_INT.length; i++) {
            REMOTE_TYPE_MAP.put(DB_DEVICE_ID_TO_NAME_INT[i], DB_DEVICE_ID_TO_NAME_STRING[i]);
        }

        REMOTE_TYPE_MAP_UI_SORT = new HashMap<Integer,Integer>();
        for (int i = 0; i < DB_DEVICE_ID_TO_NAME_INT.length; i++) {
            REMOTE_TYPE_MAP_UI_SORT.put(DB_DEVICE_ID_TO_NAME_INT[i], DB_DEVICE_ID_TO_UI_SORT[i]);
        }

        // This list and the string list below are parallel by index, e.g. index 1 pairs
        // air_mode_cold with air_mode_2, so both need the same length and order.
        airModeImageResId = new ArrayList<>();
        airModeImageResId.add(R.drawable.air_mode_auto);
        airModeImageResId.add(R.drawable.air_mode_cold);
        airModeImageResId.add(R.drawable.air_mode_dry);
        airModeImageResId.add(R.drawable.air_mode_wind_direciton);
        airModeImageResId.add(R.drawable.air_mode_hot);

        airModeStringResId = new ArrayList<>();
        airModeStringResId.add(R.string.air_mode_1);
        airModeStringResId.add(R.string.air_mode_2);
        airModeStringResId.add(R.string.air_mode_3);
        airModeStringResId.add(R.string.air_mode_4);
        airModeStringResId.add(R.string.air_mode_5);
    }


}
