/*
 * Tracks an air conditioner's state the way a remote would: power, mode, temperature offset, fan
 * speed and swing, plus the last key pressed and whether temperature last went up or down. Each
 * *_CLICK method updates one field, wraps it into its range and records the key. ACgetKIndex then
 * maps the whole state to a code index for a 14-, 3000- or 15000-entry table.
 */
package com.renmeria.newremotecodeconfig;

import java.io.Serializable;

public class AirCalculate implements Serializable {
    public static final int BASE_TEMP = 16;
    
    private int c_onoff = 0;    //空调开关
    private int c_mode = 1;     //空调模式
    /**
     * An offset from BASE_TEMP kept in 0–14, meaning 16–30°C; the starting value 8 is 24°C.
     */
    private int c_temp = 8;     //空调温度(未处理)
    private int c_wind = 0;     //空调风速
    private int c_winddir = 0;  //空调风向
    
    private int c_key = 0;      //状态按键标记
    /**
     * 0 after an increase, and 1 after a decrease or a direct set; in the 14-key table this picks
     * index 7 or 8.
     */
    private int temp_f = 0;     //温度标记

    public void Bonoff_CLICK() {
        c_onoff++;
        c_onoff = c_onoff % 2;
        c_key = AirConfig.KEY_VALUE_POWER;
    }

    /**
     * 开关机
     * @param key
     */
    public void Bonoff_CLICK_VOICE(int key) {
        c_onoff = key;
        c_key = AirConfig.KEY_VALUE_POWER;
    }

    public void Bmode_CLICK() {
        c_mode++;
        c_mode = c_mode % 5;
        c_key = AirConfig.KEY_VALUE_RUN_MODE;
    }

    /**
     * 模式切换
     * @param mode
     */
    public void Bmode_CLICK_VOICE(int mode) {
        c_mode = mode;
        c_mode = c_mode % 5;
        c_key = AirConfig.KEY_VALUE_RUN_MODE;
    }

    public void BtempPlus_CLICK() {
        c_temp++;
        // At the top, 13+1 reaches 14, is forced to 29, and 29 % 15 gives 14, so repeated presses
        // stay at 30°C instead of wrapping to 16.
        if (c_temp >= 14) {
            c_temp = 29;
        }
        c_temp = c_temp % 15;
        c_key = AirConfig.KEY_VALUE_TEM;
        temp_f = 0;
    }

    public void BtempSub_CLICK() {
        c_temp--;
        // Below zero the value becomes 15, and 15 % 15 gives 0, so the floor holds at 16°C.
        if (c_temp < 0) {
            c_temp = 15;
        }
        c_temp = c_temp % 15;
        c_key = AirConfig.KEY_VALUE_TEM;
        temp_f = 1;
    }

    /**
     * 设置温度
     * @param temp 摄氏度
     */
    public void Btemp_CLICK(int temp) {
        // Clamps Celsius to the offset range: 16 or less becomes 15, then 0 after the modulo; 30
        // or more becomes 29, then 14; otherwise, for example, 25 becomes 9.
        if (temp <= BASE_TEMP)
            c_temp = 15;
        else if (temp >= 30)
            c_temp = 29;
        else
            c_temp = temp - BASE_TEMP;

        if (c_temp < 0) {
            c_temp = 0;
        }
        c_temp = c_temp % 15;

        c_key = AirConfig.KEY_VALUE_TEM;
        temp_f = 1;
    }

    public void Bwind_CLICK() {
        c_wind++;
        c_key = AirConfig.KEY_VALUE_WIND_SPEED;
        c_wind = c_wind % 4;
    }

    public void Bwinddir_CLICK() {
        c_winddir++;
        c_key = AirConfig.KEY_VALUE_WIND_DIRECTION;
        c_winddir = c_winddir % 5;
    }

    public int ACgetKIndex(int m_key_squency) {

        int key_index = 0;
        switch (m_key_squency) {
            // In the 14-key table only the last pressed key matters: power gives 0–1, mode 2–6,
            // temperature 7 (up) or 8 (down or set), fan 9–12 and swing 13–17.
            case 14:
                switch (c_key) {
                    case AirConfig.KEY_VALUE_POWER:
                        key_index = c_onoff;
                        break;

                    case AirConfig.KEY_VALUE_RUN_MODE:
                        key_index = 2 + c_mode;// 2-6 auto,cool,dry,wind,heat
                        break;

                    case AirConfig.KEY_VALUE_TEM:
                        int temp_key_index = 7;
                        if (temp_f == 0) {
                            key_index = temp_key_index;
                        } else {//temp_f == 1
                            key_index = temp_key_index + 1;
                        }
                        break;

                    case AirConfig.KEY_VALUE_WIND_SPEED:
                        key_index = 9 + c_wind;// 9-12
                        break;
                    case AirConfig.KEY_VALUE_WIND_DIRECTION:
                        key_index = 13 + c_winddir;// 13-17
                        break;
                }
                break;

            case 3000:
                // Mixed-radix index: swing counts 0–4, fan steps by 5, temperature by 20, mode by
                // 300 and power by 1500, so each state gets a value in 1–3000. For example, on,
                // cold, offset 9, fan 2, swing 1 gives 0+300+180+10+1+1 = 492.
                key_index = c_onoff * 1500 + c_mode * 300 + c_temp * 20 + c_wind * 5 + c_winddir + 1;
                break;

            case 15000:
                // Same scheme with the last key as the lowest digit (0–4), spanning 1–15000; the
                // same state with key 2 gives 0+1500+900+50+5+2+1 = 2458.
                key_index = c_onoff * 7500 + c_mode * 1500 + c_temp * 100 + c_wind * 25 + c_winddir * 5 + c_key + 1;
                break;
        }

        // Any other sequence value leaves the index at 0.
        return key_index;
    }

    public int getC_onoff() {
        return c_onoff;
    }

    public int getC_mode() {
        return c_mode;
    }

    public int getC_temp() {
        return c_temp;
    }

    public int getC_wind() {
        return c_wind;
    }

    public int getC_winddir() {
        return c_winddir;
    }

    public int getC_key() {
        return c_key;
    }

    public int getTemp_f() {
        return temp_f;
    }

    /**
     * Returns this same object, so later presses show through the reference.
     */
    public AirCalculate getCurrentStatus() {
        return this;
    }
}
