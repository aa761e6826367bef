package et.song.global;

import com.renmeria.smartassistant.R;

/**
 * Values shared by the et.song classes.
 */
public class ETGlobal {
    /**
     * Images of the remote kinds; the last one is the add-device entry.
     */
    public static int[] mDeviceImages = {R.drawable.ic_device_tv, R.drawable.ic_device_iptv, R.drawable.ic_device_stb,
            R.drawable.ic_device_dvd, R.drawable.ic_device_fans, R.drawable.ic_device_pjt, R.drawable.ic_device_air,
            R.drawable.ic_device_ap, R.drawable.ic_device_hw, R.drawable.btn_home_add_remote};
}
