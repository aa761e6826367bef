// Stands in for the IR code tables of the native library behind et.song.jni.ir.ETIR: codes are computed from type, table and key.
package et.song.ir;

/**
 * The code tables of one device type. Each brand (0..31) has four tables; a code is
 * {@code E5 type_hi table_hi table_lo key_hi key_lo sum}.
 */
public class IR {

    private final int mType;

    public IR(int type) {
        mType = type;
    }

    public int[] GetBrandArray(int did) throws Exception {
        if (did < 0 || did > 31) {
            throw new Exception("no brand " + did);
        }
        return new int[]{did * 4, did * 4 + 1, did * 4 + 2, did * 4 + 3};
    }

    public int[] GetTypeArray(int bid) throws Exception {
        return new int[]{bid};
    }

    public byte[] Search(int table, int key) throws Exception {
        byte[] code = {(byte) 0xE5, (byte) (mType >> 8), (byte) (table >> 8), (byte) table, (byte) (key >> 8),
                (byte) key, 0};
        for (int i = 0; i < 6; i++) {
            code[6] += code[i];
        }
        return code;
    }
}
