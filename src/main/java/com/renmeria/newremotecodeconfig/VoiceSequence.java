/*
 * Maps the voice device's ten key labels to rows 1 to 10 in insertion order, and numbers back to
 * labels.
 */
package com.renmeria.newremotecodeconfig;

import java.util.HashMap;
import java.util.Map;

public class VoiceSequence implements GetSequence {
    public static Map<String, Integer> map = new HashMap<>();
    public static int count = 1;
    static {
        map.put("电源", count++);
        map.put("菜单", count++);
        map.put("静音", count++);
        map.put("上", count++);
        map.put("下", count++);
        map.put("左", count++);
        map.put("右", count++);
        map.put("确认", count++);
        map.put("音量+", count++);
        map.put("音量-", count++);
    }

    public VoiceSequence() {
    }

    @Override
    public int getRow(String keyName) {
        // Unknown labels give -1; there are no digit keys, so getRow("1") gives -1.
        return map.get(keyName)==null?-1:map.get(keyName);
    }
    @Override
    public String getKey(String value) {
        // Compares the decimal text of each row, so getKey("10") gives the last label,
        // getKey("11") gives "", and a null value throws.
        for(Map.Entry<String, Integer> entry:map.entrySet()) {
            if(value.equals(entry.getValue().toString())) {
                return entry.getKey()+"";
            }
        }
        return "";
    }
}
