/*
 * Wraps one AirCalculate state machine so callers can drive an air conditioner remote by button
 * presses and read its state back in user terms. Each press method changes the shared state and
 * records which key was pressed. getFIndexByRemoteKeySequence then turns that state into a code
 * index for the chosen table size. Temperatures are converted between Celsius and the 0–14 offset
 * that AirCalculate keeps.
 */
package com.renmeria.net.datautils;

import com.renmeria.newremotecodeconfig.AirCalculate;

/**
 * 本地空调数据包装类
 */
public class LocalAirDataWrapper {
    /**
     * Created once per wrapper, so every press builds on the same state, which starts at power 0
     * (on), mode 1 (cold) and 24°C.
     */
    private AirCalculate airCalculate;

    public LocalAirDataWrapper() {
        airCalculate = new AirCalculate();
    }

    /**
     * 温度+
     */
    public void temperatureAdd() {
        airCalculate.BtempPlus_CLICK();
    }

    /**
     * 温度-
     */
    public void temperatureReduce() {
        airCalculate.BtempSub_CLICK();
    }

    /** 温度
     * @param temp 指定温度
     */
    public void temperature(int temp) {
        airCalculate.Btemp_CLICK(temp);
    }

    /** 模式切换
     *
     */
    public void modeChange() {
        airCalculate.Bmode_CLICK();
    }

    /** 模式切换
     * @param mode 取值：0-4 0 auto, 1 cold, 2 wet, 3 wind, 4 hot
     */
    public void modeChangeVoice(int mode) {
        airCalculate.Bmode_CLICK_VOICE(mode);
    }

    /**
     * 开关机
     */
    public void powerChange() {
        airCalculate.Bonoff_CLICK();
    }

    /** 开关机
     * @param key 取值：0，1 0开机 1关机
     */
    public void powerChangeVoice(int key) {
        airCalculate.Bonoff_CLICK_VOICE(key);
    }

    /**
     * 风向切换
     */
    public void windDirectionChange() {
        airCalculate.Bwinddir_CLICK();
    }

    /**
     * 上下风向：空调只有一个风向状态，与左右风向同走风向切换
     */
    public void upDownWind() {
        // Both swing methods advance the same single direction counter, so each press of either
        // one moves it one step through 0–4.
        windDirectionChange();
    }

    /**
     * 左右风向
     */
    public void leftRightWind() {
        windDirectionChange();
    }

    /**
     * 风速切换，[0,3] 分别为：auto 低 中 高
     */
    public void windSpeedChange() {
        airCalculate.Bwind_CLICK();
    }

    /** 获取空调状态
     * @return 返回摄氏度
     */
    public int getTemperature() {
        // Adds the 16°C base to the stored offset; for example, offset 8 gives 24.
        return airCalculate.getC_temp()+AirCalculate.BASE_TEMP;
    }

    public int getMode() {
        return airCalculate.getC_mode();
    }

    /** 开关状态
     * @return 0开机 1关机
     */
    public int getPower() {
        return airCalculate.getC_onoff();
    }

    /** 最后按下的状态键：0开关 1模式 2温度 3风速 4风向 */
    public int getCurrentKeyPress() {
        return airCalculate.getC_key();
    }

    public AirCalculate getAirCalculate() {
        return airCalculate;
    }

    /** 根据空调按键顺序来计算空调指令码的索引
     * @param m_key_squency  空调按键顺序：14、3000 或 15000
     * @return 返回指令码索引
     */
    public String getFIndexByRemoteKeySequence(int m_key_squency) {
        // Returns the index as decimal text; a sequence value other than 14, 3000 or 15000 yields
        // "0".
        return "" + airCalculate.ACgetKIndex(m_key_squency);
    }

}
