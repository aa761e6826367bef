/*
 * Maps water heater remote key names to rows 1–8 in declaration order, and back, for GetSequence.
 */
package com.renmeria.newremotecodeconfig;

import java.util.HashMap;
import java.util.Map;

public class HotWaterSequence implements GetSequence {
    public static Map<String, Integer> map = new HashMap<>();
    public static int count = 1;
    static {
        // For example, 温度+ is row 5 and 确认 is row 8; the map and count are static, so every
        // instance shares them.
        map.put("电源", count++);
        map.put("模式", count++);
        map.put("预约", count++);
        map.put("中温/保温", count++);
        map.put("温度+", count++);
        map.put("温度-", count++);
        map.put("设置", count++);
        map.put("确认", count++);
    }

    public HotWaterSequence() {
    }

    /**
     * 根据key获取序列
     * @param keyName key
     * @return the row number of key
     */
    public int getRow(String keyName) {
        // A missing name gives -1.
        return map.get(keyName)==null?-1:map.get(keyName);
    }
    @Override
    public String getKey(String value) {
        // Matches the value's text, so getKey("4") returns 中温/保温.
        for(Map.Entry<String, Integer> entry:map.entrySet()) {
            if(value.equals(entry.getValue().toString())) {
                return entry.getKey()+"";
            }
        }

        return "";
    }
}
