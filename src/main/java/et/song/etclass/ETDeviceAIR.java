/*
 * Keeps the air conditioner's six-byte state beside its keys. Each GetKeyValue call for a preset
 * code first steps that state, then returns the stored code with the new state appended, unless
 * the key's state marks it learned. Load reads the state blob from the device row after the keys,
 * and values() writes it back, both in the byte order state() gives.
 */
package et.song.etclass;

import android.content.ContentValues;
import android.database.Cursor;

import et.song.db.ETDB;

import java.util.Arrays;

/**
 * Air conditioner (0xC000). Its keys change the state (power, mode 1 auto..5 heat, wind rate 1..4,
 * wind direction 1..3, auto direction, temperature 16..30), and a key's table code is sent with the
 * new state after it; a learned key (state 1 or 4) is sent as learned. The state is saved with the
 * device row.
 */
public class ETDeviceAIR extends ETDevice {

    private byte mPower = 0;
    private byte mMode = 1;
    private byte mTemp = 25;
    private byte mWindRate = 1;
    private byte mWindDir = 1;
    private byte mAutoWindDir = 1;

    /**
     * 类型选择构造
     */
    public ETDeviceAIR() {
        super();
        // power 0xC001, mode, speed, manual direction, auto direction, temperature + and - 0xC00D
        for (int i = 0; i < 7; i++) {
            ETKey key = new ETKey();
            key.SetState(1);
            // Addition binds before |, so i=0 gives 1 | 0xC000 = 0xC001 and i=6 gives 13 | 0xC000
            // = 0xC00D. State 1 means each key is sent without state until a stored row says
            // otherwise.
            key.SetKey((i << 1) + 1 | 0xC000);
            SetKey(key);
        }
    }

    public byte GetPower() {
        return mPower;
    }

    public void SetPower(byte power) {
        mPower = power;
    }

    public byte GetMode() {
        return mMode;
    }

    public void SetMode(byte mode) {
        mMode = mode;
    }

    public byte GetTemp() {
        return mTemp;
    }

    public void SetTemp(byte temp) {
        mTemp = temp;
    }

    public byte GetWindRate() {
        return mWindRate;
    }

    public void SetWindRate(byte rate) {
        mWindRate = rate;
    }

    public byte GetWindDir() {
        return mWindDir;
    }

    public void SetWindDir(byte dir) {
        mWindDir = dir;
    }

    public byte GetAutoWindDir() {
        return mAutoWindDir;
    }

    public void SetAutoWindDir(byte auto) {
        mAutoWindDir = auto;
    }

    @Override
    public byte[] GetKeyValue(int key) throws Exception {
        byte[] code = super.GetKeyValue(key);
        if (code == null) {
            return null;
        }
        // The state moves on every call, learned keys included, so calling this twice for one
        // press steps it twice. Mode 5 wraps to 1 (5 % 5 + 1), wind rate 4 wraps to 1, and
        // temperature holds at 30 and 16.
        switch (key) {
            case 0xC001: mPower = (byte) (mPower == 1 ? 0 : 1); break;
            case 0xC003: mMode = (byte) (mMode % 5 + 1); break;
            case 0xC005: mWindRate = (byte) (mWindRate % 4 + 1); break;
            case 0xC007: mWindDir = (byte) (mWindDir % 3 + 1); mAutoWindDir = 0; break;
            case 0xC009: mAutoWindDir = (byte) (mAutoWindDir == 1 ? 0 : 1); break;
            case 0xC00B: mTemp = (byte) Math.min(30, mTemp + 1); break;
            case 0xC00D: mTemp = (byte) Math.max(16, mTemp - 1); break;
        }
        int state = GetKeyByValue(key).GetState();
        if (state == 1 || state == 4) {
            return code;
        }
        // A 10-byte code becomes 16 bytes, with power, mode, temperature, rate, direction and auto
        // direction at indexes 10 to 15.
        byte[] out = Arrays.copyOf(code, code.length + 6);
        System.arraycopy(state(), 0, out, code.length, 6);
        return out;
    }

    @Override
    public void Load(ETDB db) {
        super.Load(db);
        Cursor c = db.queryData2Cursor("select device_state from ETDevice where id = ?",
                new String[]{String.valueOf(GetID())});
        byte[] s = c.moveToFirst() ? c.getBlob(0) : null;
        c.close();
        // A device with no saved state keeps its defaults; a saved blob must be at least six bytes
        // long.
        if (s != null) {
            mPower = s[0];
            mMode = s[1];
            mTemp = s[2];
            mWindRate = s[3];
            mWindDir = s[4];
            mAutoWindDir = s[5];
        }
    }

    @Override
    protected ContentValues values() {
        ContentValues cv = super.values();
        cv.put("device_state", state());
        return cv;
    }

    private byte[] state() {
        return new byte[]{mPower, mMode, mTemp, mWindRate, mWindDir, mAutoWindDir};
    }
}
