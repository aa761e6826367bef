/*
 * Turns Chinese text into pinyin with the JNI converter in mode 2. It uses the Java converter only
 * when that call throws UnsupportedEncodingException.
 */
package et.song.remotestar;

import et.song.jni.ETPyin;
import et.song.jni.ETPyinEx;

import java.io.UnsupportedEncodingException;

public class PinyinUtil {
	/**
	 * 汉字转换为汉语拼音
	 * 
	 * @param chinese
	 *            汉字
	 * @return 拼音
	 */
	public static String getPinyin(String chinese) {
		String pinyinName = null;
		try {
			pinyinName = ETPyin.Pyin(chinese,2);		//jni
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			pinyinName = ETPyinEx.Pyin(chinese);		//java
		}
		
		return pinyinName;
	}
}
