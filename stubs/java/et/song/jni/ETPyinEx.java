// Stands in for the pinyin library's Java converter et.song.jni.ETPyinEx: ICU's Han-Latin transliteration, in ASCII.
package et.song.jni;

import android.icu.text.Transliterator;

public class ETPyinEx {

    public static String Pyin(String chinese) {
        return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(chinese);
    }
}
