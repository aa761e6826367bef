/*
 * Maps air purifier key names to 1-based row numbers in declaration order, and row numbers back to
 * names, for GetSequence.
 */
package com.renmeria.newremotecodeconfig;

import java.util.HashMap;
import java.util.Map;

public class AirCleanSequence implements GetSequence {
    public static Map<String, Integer> map = new HashMap<>();
    public static int count = 1;
    static {
        map.put("电源", count++);
        map.put("定时", count++);
        map.put("风速", count++);
        map.put("AUTO", count++);
        map.put("睡眠", count++);
        map.put("负离子", count++);
        map.put("童锁", count++);
    }

    public AirCleanSequence() {
    }

    /**
     * 根据key获取序列
     * @param keyName key
     * @return the row number of key
     */
    public int getRow(String keyName) {
        return map.get(keyName)==null?-1:map.get(keyName);
    }
    
    @Override
    public String getKey(String value) {
        for(Map.Entry<String, Integer> entry:map.entrySet()) {
            // The reverse lookup compares the value as text, so getKey("3") returns 风速; no match
            // returns an empty string.
            if(value.equals(entry.getValue().toString())) {
                return entry.getKey()+"";
            }
        }
        return "";
    }
}
