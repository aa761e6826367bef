// Stands in for the native IR library et.song.jni.ir.ETIR: code tables by type, learned buffers returned as given.
package et.song.jni.ir;

import et.song.ir.IR;

import java.util.Arrays;

public class ETIR {

    public static IR Builder(int type) {
        return new IR(type);
    }

    /** The sendable code of a learned buffer; null when nothing was learned (all zero). */
    public static byte[] StudyKeyCode(byte[] buffer, int len) {
        for (int i = 0; i < len; i++) {
            if (buffer[i] != 0) {
                return Arrays.copyOf(buffer, len);
            }
        }
        return null;
    }
}
