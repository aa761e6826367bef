/*
 * A device whose three keys start with no value and state 0, so GetKeyValue gives null until a
 * value is stored for them.
 */
package et.song.etclass;

/**
 * Custom device (0xFE000000; a curtain has res 99) with no code table: its keys open 111111, pause
 * 111112 and close 111113 get their values by learning.
 */
public class ETDeviceCUSTOM extends ETDevice {

    public ETDeviceCUSTOM() {
        super();
        for (int key = 111111; key <= 111113; key++) {
            ETKey k = new ETKey();
            k.SetKey(key);
            SetKey(k);
        }
    }
}
