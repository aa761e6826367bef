/*
 * Drives a curtain remote from the "开关" attribute: open for "开", close for "关", and pause for any
 * other value.
 */
package et.song.speech;

import android.content.Context;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETDeviceCUSTOM;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;
import et.song.remotestar.FragmentCurtain;
import et.song.speech.internal.CtrAttr;
import et.song.speech.internal.Location;

public class CurtainControl extends DevControl<ETDeviceCUSTOM> {
	/**
	 * With no explicit super call, the no-arg base constructor runs first and leaves mDevice null.
	 * This constructor then sets context itself and keeps the first device of type -33554432 whose
	 * res equals FragmentCurtain.CURTAIN_RES.
	 */
	CurtainControl(Context context,String devName, Location location) {
		this.context = context;
		ETPage page = ETPage.getInstance(context);
		page.Load(ETDB.getInstance(context));

		ETGroup group;
		group = (ETGroup) page.GetItem(0);

		for(int i=0; i<group.GetCount(); i++){
			ETDevice dev = (ETDevice) group.GetItem(i);
			if ((dev.GetType() == -33554432) && (dev.GetRes()==FragmentCurtain.CURTAIN_RES)){
				dev.Load(ETDB.getInstance(context));
				mDevice = (ETDeviceCUSTOM) dev;
				break;
			}
		}

	}

	boolean action(CtrAttr attr) {

		if (mDevice == null) {
			return false;
		}

		String key = attr.attr;
		String value = attr.value;

		int speech_code=0;
		// Attributes other than "开关" leave the code at 0, which sendKey rejects.
		if ("开关".equals(key)) {
			if ("开".equals(value)) {
				speech_code = FragmentCurtain.CURTAIN_OPEN;
			} else if ("关".equals(value)) {
				speech_code = FragmentCurtain.CURTAIN_CLOSE;
			} else{
				speech_code = FragmentCurtain.CURTAIN_PAUSE;
			}
		}

		return sendKey(speech_code);

	}
}
