/*
 * Maps set-top box key labels to row numbers 1 to 27 in the order the static block puts them, and
 * numbers back to labels.
 */
package com.renmeria.newremotecodeconfig;

import java.util.HashMap;
import java.util.Map;

public class StbSequence implements GetSequence {
    public static Map<String, Integer> map = new HashMap<>();
    /**
     * Counter used only while map is filled; after class loading it holds 28, one past the last
     * row.
     */
    public static int count = 1;
    static {
        map.put("电源", count++);
        map.put("静音", count++);
        map.put("Home", count++);
        map.put("返回", count++);
        map.put("上", count++);
        map.put("下", count++);
        map.put("左", count++);
        map.put("右", count++);
        map.put("OK", count++);
        map.put("音量加", count++);
        map.put("音量减", count++);
        map.put("频道加", count++);
        map.put("频道减", count++);
        map.put("播放/暂停", count++);
        map.put("菜单", count++);
        map.put("导视", count++);
        map.put("待机", count++);
        map.put("1", count++);
        map.put("2", count++);
        map.put("3", count++);
        map.put("4", count++);
        map.put("5", count++);
        map.put("6", count++);
        map.put("7", count++);
        map.put("8", count++);
        map.put("9", count++);
        map.put("0", count++);
    }

    public StbSequence() {
    }

    @Override
    public int getRow(String keyName) {
        // Unknown labels give -1; lookup is exact, so "OK" gives 9 while "ok" misses.
        return map.get(keyName)==null?-1:map.get(keyName);
    }
    @Override
    public String getKey(String value) {
        // Compares the decimal text of each row, so getKey("9") gives "OK", getKey("18") gives
        // "1", getKey("1") gives the row-1 label, no match gives "", and a null value throws.
        for(Map.Entry<String, Integer> entry:map.entrySet()) {
            if(value.equals(entry.getValue().toString())) {
                return entry.getKey()+"";
            }
        }
        return "";
    }
}
