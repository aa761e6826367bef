/*
 * Binds one device from the first stored room and turns parsed switch commands into key codes,
 * which it sends through the inherited sendKey.
 */
package et.song.speech;

import android.content.Context;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETDeviceTV;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;
import et.song.speech.internal.CtrAttr;
import et.song.speech.internal.Location;

public class TvControl extends DevControl<ETDeviceTV>{

    public TvControl(Context ctx, String obj, Location loc, int type) {
        super(ctx, obj, loc, type);

    }

    /**
     * Tries each type in order until a device is bound. It stops at the first type other than 8448
     * or 8192, and it stops once mDevice is set, so {8448, 8192} tries 8192 only if no 8448 device
     * exists.
     */
    public TvControl(Context ctx, String obj, Location loc, int[] type) {
        context = ctx;
        for (int i = 0; i < type.length; i++) {
            if (type[i]==8448&&mDevice==null){
                initDevice(ctx, obj, loc, type[i]);
            }else if (type[i]==8192&&mDevice==null){
                initDevice(ctx, obj, loc, type[i]);
            }else
                break;
        }
    }

    /**
     * Reloads the page from the database and binds the first device in group 0 whose type matches.
     * If none matches, mDevice stays unchanged.
     */
    private void initDevice(Context ctl, String obj, Location loc, int type){
        ETPage page = ETPage.getInstance(ctl);
        page.Load(ETDB.getInstance(ctl));
        ETGroup room = (ETGroup) page.GetItem(0);
        for (int j = 0; j < room.GetCount(); j++) {
            ETDevice mnow = (ETDevice) room.GetItem(j);//房间中得到设备
            if (mnow.GetType() == type) {
                mnow.Load(ETDB.getInstance(ctl));
                mDevice = (ETDeviceTV) mnow;
                break;
            }
        }
    }

    @Override
    boolean action(CtrAttr obj) {
        if (mDevice == null) {
            return false;
        }
        String attr = obj.attr;
        String value = obj.value;
        // Both 开 and 关 give 8203. Any other attribute leaves 0 to be passed to sendKey.
        int code=0;
        if ("开关".equals(attr)){
            if ("开".equals(value)) {
                code=8203;
            } else if ("关".equals(value)) {
                code=8203;
            }
        }
        return sendKey(code);
    }
}
