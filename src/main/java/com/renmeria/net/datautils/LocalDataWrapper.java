/*
 * Turns an AirConfig into its command string by delegating to buildCmd.
 */
package com.renmeria.net.datautils;

import com.renmeria.newremotecodeconfig.AirConfig;

/** 本地数据包装类 用于生成指令码的拼接字符串
 */
public class LocalDataWrapper {

    /**
     * 查询空调指令
     */
    public String airIndexCalculate(AirConfig airConfig) {
        return airConfig.buildCmd();
    }

    public void noAirIndexCalculate(String remoteNameType, String key) {

    }
}
