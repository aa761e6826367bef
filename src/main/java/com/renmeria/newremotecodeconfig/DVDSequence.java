/*
 * Maps DVD player remote key names to rows 1–16 in declaration order, and rows back to names, for
 * GetSequence.
 */
package com.renmeria.newremotecodeconfig;

import java.util.HashMap;
import java.util.Map;

public class DVDSequence implements GetSequence {
    public static Map<String, Integer> map = new HashMap<>();
    public static int count = 1;
    static {
        map.put("电源", count++);
        map.put("进出仓", count++);
        map.put("菜单", count++);
        map.put("静音", count++);
        map.put("上", count++);
        map.put("下", count++);
        map.put("左", count++);
        map.put("右", count++);
        map.put("OK", count++);
        map.put("播放", count++);
        map.put("暂停", count++);
        map.put("停止", count++);
        map.put("快退", count++);
        map.put("快进", count++);
        map.put("上一曲", count++);
        map.put("下一曲", count++);
    }
    public DVDSequence() {
    }
    @Override
    public int getRow(String keyName) {
        // An unknown name gives -1 instead of null.
        return map.get(keyName)==null?-1:map.get(keyName);
    }
    @Override
    public String getKey(String value) {
        // Scans every entry; because row numbers are unique, iteration order does not matter, so
        // "9" always returns OK, and no match returns "".
        for(Map.Entry<String, Integer> entry:map.entrySet()) {
            if(value.equals(entry.getValue().toString())) {
                return entry.getKey()+"";
            }
        }
        return "";
    }
}
