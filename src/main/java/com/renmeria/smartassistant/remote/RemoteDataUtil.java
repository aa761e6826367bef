/*
 * Static lookups from a remote type to its display name and its grey or colour icon, read from
 * shared maps; the name map is keyed by the int type, the icon maps by its decimal string.
 */
package com.renmeria.smartassistant.remote;

import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.renmeria.smartassistant.utils.Constant.SceneIconRelate;

/**
 * Name and icons of a remote type, from the type tables of IconGlobal and SceneIconRelate.
 */
public class RemoteDataUtil {

    /** The type's name, or "" for a type without one. */
    public static String getRemoteNameByType(int type) {
        String name = IconGlobal.REMOTE_TYPE_MAP.get(type);
        return name == null ? "" : name;
    }

    /** The grey icon of the type ("0".."14"), or null. */
    public static Integer getRemoteIconGreyByType(String type) {
        // The result is a boxed Integer, so a caller that unboxes the null of an unknown type to
        // int throws.
        return SceneIconRelate.REMOTE_TYPE_ICONS_GREY.get(type);
    }

    /** The colour icon of the type ("0".."14"), or null. */
    public static Integer getRemoteIconColorByType(String type) {
        return SceneIconRelate.REMOTE_TYPE_ICONS_COLOR.get(type);
    }
}
