/*
 * Controls a TV by voice. It finds a device of a given type among the items of the first group
 * loaded from the local database, then sends a key for the switch attribute. The array constructor
 * tries the given types in order until one yields a device.
 */
package com.renmeria.smartassistant.utils.speech;

import android.content.Context;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;
import com.renmeria.smartassistant.utils.speech.internal.Location;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETDeviceTV;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;

public class TvControl extends DevControl<ETDeviceTV> {
	public TvControl(Context context, String loc, Location location, int type) {
		super(context, loc, location, type);
	}
	
	/**
	 * Takes each type in turn. For example, with {8448, 8192} it tries 8448 and moves to 8192 only
	 * if no device was found. Any other type value, or any type reached after a device is found,
	 * ends the loop, so later entries are not tried.
	 */
	public TvControl(Context context, String loc, Location location,
			int[] types) {
		super();
		this.context=context;
		
		for (int t : types) {
			if (t==8448&&null==mDevice) {
				initDevice(context, loc, location, t);
			}else if (t==8192&&null==mDevice) {
				initDevice(context, loc, location, t);
			}else {
				return ;
			}
		}
	}
	
	/**
	 * Takes item 0 of the loaded page as the group and keeps the first device whose type matches,
	 * loading its data before storing it. If none matches, `mDevice` is left as it was.
	 */
	private void  initDevice(Context context,String loc, Location location,int type) {
		ETPage.getInstance(context).Load(ETDB.getInstance(context));
		ETGroup group = (ETGroup) ETPage.getInstance(context).GetItem(0);
		for (int i = 0; i < group.GetCount(); i++) {
			ETDevice dev = (ETDevice) group.GetItem(i);
			if (dev.GetType() == type) {
				dev.Load(ETDB.getInstance(context));
				mDevice=(ETDeviceTV)dev;
				break;
			}
		}
	}
	@Override
	int action(CtrAttr attr) {
		if (null==mDevice) return NO_DEVICE;
		
		String ctlAttr=attr.attr;
		String opt=attr.value;
		
		int key=0;
		// On and off send the same key; any other attribute or value leaves `key` at 0 before
		// `sendKey` is called.
		if ("开关".equals(ctlAttr)) {
			if ("开".equals(opt)) {
				key=8203;
			}else if ("关".equals(opt)) {
				key=8203;
			}
			
		}

		return sendKey(key)?SUCCESS:FAILURE;
	}

}
