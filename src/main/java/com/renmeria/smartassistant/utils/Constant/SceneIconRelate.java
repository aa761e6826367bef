/*
 * Maps scene icon names to grey and coloured drawables, and remote type codes held as strings to
 * grey and coloured drawables, all filled once in the static block when the class loads. The two
 * scene getters fall back to the icon_currency drawable when a name is unknown or null, so callers
 * always get a drawable id back. The remote-type maps have no getter here and are read directly as
 * public fields.
 */
package com.renmeria.smartassistant.utils.Constant;

import com.renmeria.smartassistant.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录场景和设备图标的关系
 */

public class SceneIconRelate {
    /**
     * Grey and coloured scene maps use the same six keys, so one icon name picks matching images
     * in both styles.
     */
    public static Map<String, Integer> SCENE_SELECTED_ICONS_GREY = new HashMap<>();
    public static Map<String, Integer> SCENE_SELECTED_ICONS_COLOR = new HashMap<>();
    /**
     * Keys are decimal strings, not ints, so a lookup must pass "10" rather than 10; codes 0 to 10
     * follow Constant's remote types, while 11 to 14 appear only in these two maps.
     */
    public static Map<String, Integer> REMOTE_TYPE_ICONS_GREY = new HashMap<>();
    public static Map<String, Integer> REMOTE_TYPE_ICONS_COLOR = new HashMap<>();
    static {
        SCENE_SELECTED_ICONS_GREY.put("icon_currency", R.drawable.scene_icon_currency2_nor);
        SCENE_SELECTED_ICONS_GREY.put("icon_leave", R.drawable.scene_icon_leave_home2_nor);
        SCENE_SELECTED_ICONS_GREY.put("icon_get_home", R.drawable.scene_icon_get_home2_nor);
        SCENE_SELECTED_ICONS_GREY.put("icon_entertainment", R.drawable.scene_icon_entertainment2_nor);
        SCENE_SELECTED_ICONS_GREY.put("icon_night", R.drawable.scene_icon_night2_nor);
        SCENE_SELECTED_ICONS_GREY.put("icon_morning", R.drawable.scene_icon_morning2_nor);

        SCENE_SELECTED_ICONS_COLOR.put("icon_currency", R.drawable.scene_icon_currency2);
        SCENE_SELECTED_ICONS_COLOR.put("icon_leave", R.drawable.scene_icon_leave_home2);
        SCENE_SELECTED_ICONS_COLOR.put("icon_get_home", R.drawable.scene_icon_get_home2);
        SCENE_SELECTED_ICONS_COLOR.put("icon_entertainment", R.drawable.scene_icon_entertainment2);
        SCENE_SELECTED_ICONS_COLOR.put("icon_night", R.drawable.scene_icon_night2);
        SCENE_SELECTED_ICONS_COLOR.put("icon_morning", R.drawable.scene_icon_morning2);

        REMOTE_TYPE_ICONS_GREY.put("0", R.drawable.remote_icon_diy2);
        REMOTE_TYPE_ICONS_GREY.put("1", R.drawable.remote_icon_air_con2);
        REMOTE_TYPE_ICONS_GREY.put("2", R.drawable.remote_icon_tv2);
        REMOTE_TYPE_ICONS_GREY.put("3", R.drawable.remote_icon_tv_box2);
        REMOTE_TYPE_ICONS_GREY.put("4", R.drawable.remote_icon_dvd2);
        REMOTE_TYPE_ICONS_GREY.put("5", R.drawable.remote_icon_fan2);
        REMOTE_TYPE_ICONS_GREY.put("6", R.drawable.remote_icon_air_cleaner2);
        // Insertion order here has no effect, since HashMap keeps no order, so putting "9" before
        // "7" changes nothing.
        REMOTE_TYPE_ICONS_GREY.put("9", R.drawable.remote_icon_sound2);
        REMOTE_TYPE_ICONS_GREY.put("7", R.drawable.remote_icon_iptv2);
        REMOTE_TYPE_ICONS_GREY.put("8", R.drawable.remote_icon_projector2);
        REMOTE_TYPE_ICONS_GREY.put("10", R.drawable.remote_icon_water_heater2);
        REMOTE_TYPE_ICONS_GREY.put("11", R.drawable.remote_icon_on_off2);
        REMOTE_TYPE_ICONS_GREY.put("12", R.drawable.remote_icon_light2);
        REMOTE_TYPE_ICONS_GREY.put("13", R.drawable.remote_icon_curtains2);
        REMOTE_TYPE_ICONS_GREY.put("14", R.drawable.remote_icon_camera2);

        REMOTE_TYPE_ICONS_COLOR.put("0", R.drawable.remote_icon_diy3);
        REMOTE_TYPE_ICONS_COLOR.put("1", R.drawable.remote_icon_air_con3);
        REMOTE_TYPE_ICONS_COLOR.put("2", R.drawable.remote_icon_tv3);
        REMOTE_TYPE_ICONS_COLOR.put("3", R.drawable.remote_icon_tv_box3);
        REMOTE_TYPE_ICONS_COLOR.put("4", R.drawable.remote_icon_dvd3);
        REMOTE_TYPE_ICONS_COLOR.put("5", R.drawable.remote_icon_fan3);
        REMOTE_TYPE_ICONS_COLOR.put("6", R.drawable.remote_icon_air_cleaner3);
        REMOTE_TYPE_ICONS_COLOR.put("9", R.drawable.remote_icon_sound3);
        REMOTE_TYPE_ICONS_COLOR.put("7", R.drawable.remote_icon_iptv3);
        REMOTE_TYPE_ICONS_COLOR.put("8", R.drawable.remote_icon_projector3);
        REMOTE_TYPE_ICONS_COLOR.put("10", R.drawable.remote_icon_water_heater3);
        REMOTE_TYPE_ICONS_COLOR.put("11", R.drawable.remote_icon_on_off3);
        REMOTE_TYPE_ICONS_COLOR.put("12", R.drawable.remote_icon_light3);
        REMOTE_TYPE_ICONS_COLOR.put("13", R.drawable.remote_icon_curtains3);
        REMOTE_TYPE_ICONS_COLOR.put("14", R.drawable.remote_icon_camera3);

    }

    /**
     * Example: getSceneIcon("icon_night") returns scene_icon_night2_nor, while an unlisted name
     * such as "icon_party" misses and returns scene_icon_currency2_nor.
     */
    public static int getSceneIcon(String iconName) {
        Integer iconRes = SCENE_SELECTED_ICONS_GREY.get(iconName);
        if (iconRes == null) {
            // Relies on the icon_currency entry existing; if it were removed, this get would
            // return null and unboxing it to int would throw NullPointerException.
            return SCENE_SELECTED_ICONS_GREY.get("icon_currency");
        } else {
            return iconRes;
        }
    }

    /**
     * Same lookup and fallback as getSceneIcon, but against the coloured map, so a name absent
     * there also gets the coloured icon_currency drawable.
     */
    public static int getSceneIconColor(String iconName) {
        Integer iconRes = SCENE_SELECTED_ICONS_COLOR.get(iconName);
        if (iconRes == null) {
            return SCENE_SELECTED_ICONS_COLOR.get("icon_currency");
        } else {
            return iconRes;
        }
    }

}
