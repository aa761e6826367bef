/*
 * Holds one complete air conditioner setting and renders it as a command string. The constants are
 * the numeric codes AirCalculate uses: power 0 on and 1 off, modes 0–4, fan speeds 0–3, and key
 * codes 0–4 for the last key pressed.
 */
package com.renmeria.newremotecodeconfig;

public class AirConfig {
    public final static int POWER_ON = 0;
    public final static int POWER_OFF = 1;

    public final static int RUN_MODE_AUTO = 0;
    public final static int RUN_MODE_COLD = 1;
    public final static int RUN_MODE_HOT = 4;
    public final static int RUN_MODE_WIND = 3;
    public final static int RUN_MODE_WET = 2;

    public final static int WIND_SPEED_AUTO = 0;
    public final static int WIND_SPEED_1 = 1;
    public final static int WIND_SPEED_2 = 2;
    public final static int WIND_SPEED_3 = 3;

    public final static int WIND_DIRECTION = 0;
    public final static int WIND_DIRECTION_1 = 1;
    public final static int WIND_DIRECTION_2 = 2;
    public final static int WIND_DIRECTION_3 = 3;

    /**
     * These key codes select the branch of the 14-entry index and serve as the lowest digit of the
     * 15000-entry index.
     */
    public final static int KEY_VALUE_POWER = 0;
    public final static int KEY_VALUE_RUN_MODE = 1;
    public final static int KEY_VALUE_TEM = 2;
    public final static int KEY_VALUE_WIND_SPEED = 3;
    public final static int KEY_VALUE_WIND_DIRECTION = 4;

    private int power;
    private int runMode;
    private int tem;
    private int windSpeed;
    private int windDirection;
    private int keyValue;

    public String buildCmd() {
        // Concatenates the fields as decimal text in the fixed order power, mode, temperature,
        // fan, swing, key, with no separators; for example, 0,1,9,2,1,2 gives "019212". A
        // two-digit temperature such as 14 makes the string seven characters long.
        return String.valueOf(power)
                + String.valueOf(runMode)
                + String.valueOf(tem)
                + String.valueOf(windSpeed)
                + String.valueOf(windDirection)
                + String.valueOf(keyValue);
    }


    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public int getTem() {
        return tem;
    }

    public void setTem(int tem) {
        this.tem = tem;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public int getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public int getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(int keyValue) {
        this.keyValue = keyValue;
    }

}
