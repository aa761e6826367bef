/*
 * A plain code-and-value pair; ETDevice.GetKeyValueEx returns the value of the first pair with a
 * matching code.
 */
package et.song.etclass;

/**
 * An extended key of a device (code 0x12000 and up), held in memory only.
 */
public class ETKeyEx {
    private int mKey;
    private byte[] mValue;

    public void SetKey(int key) {
        mKey = key;
    }

    public int GetKey() {
        return mKey;
    }

    public void SetValue(byte[] value) {
        mValue = value;
    }

    public byte[] GetValue() {
        return mValue;
    }
}
