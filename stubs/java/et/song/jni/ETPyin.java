// Stands in for the native pinyin library et.song.jni.ETPyin: the pinyin of the text, worked out by ETPyinEx.
package et.song.jni;

import java.io.UnsupportedEncodingException;

public class ETPyin {

    public static String Pyin(String chinese, int mode) throws UnsupportedEncodingException {
        return ETPyinEx.Pyin(chinese);
    }
}
