package et.song.speech;

import android.content.Context;

import et.song.etclass.ETDeviceFANS;
import et.song.speech.internal.CtrAttr;
import et.song.speech.internal.Location;

public class FANControl extends DevControl<ETDeviceFANS> {


    public FANControl(Context context, String devName, Location location, int id) {
        super(context,devName,location, id);
    }

    /**
     * Returns false when no device was bound, or unless key is "开关" with value "开" or "关". Both
     * values send code 32769.
     */
    boolean action(CtrAttr attr) {
        if (mDevice == null) { return false;}

        String key = attr.attr;
        String value = attr.value;


        int speech_code=0;
        if("开关".equals(key)){
            if("开".equals(value)){
                speech_code = 32769;
            }
            else if ( "关".equals(value)) {
                speech_code = 32769;
            }
        }

        return sendKey(speech_code);

    }
}
