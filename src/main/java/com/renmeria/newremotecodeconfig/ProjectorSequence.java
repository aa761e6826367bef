/*
 * Maps projector key labels to row numbers 1 to 25 in the order the static block puts them, and
 * numbers back to labels.
 */
package com.renmeria.newremotecodeconfig;

import java.util.HashMap;
import java.util.Map;

public class ProjectorSequence implements GetSequence {
    public static Map<String, Integer> map = new HashMap<>();
    /**
     * Counter used only while map is filled; after class loading it holds 26, one past the last
     * row.
     */
    public static int count = 1;
    static {
        map.put("开", count++);
        map.put("关", count++);
        map.put("菜单", count++);
        map.put("上", count++);
        map.put("下", count++);
        map.put("左", count++);
        map.put("右", count++);
        map.put("OK", count++);
        map.put("退出", count++);
        map.put("信号", count++);
        map.put("变焦+", count++);
        map.put("变焦-", count++);
        map.put("静音", count++);
        map.put("亮度", count++);
        map.put("暂停", count++);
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

    public ProjectorSequence() {
    }

    @Override
    public int getRow(String keyName) {
        // Unknown labels give -1; lookup is exact, so "ok" misses while "OK" gives 8.
        return map.get(keyName)==null?-1:map.get(keyName);
    }
    @Override
    public String getKey(String value) {
        // Compares the decimal text of each row, so getKey("8") gives "OK", getKey("1") gives the
        // row-1 label rather than "1" (which is row 16), no match gives "", and a null value
        // throws.
        for(Map.Entry<String, Integer> entry:map.entrySet()) {
            if(value.equals(entry.getValue().toString())) {
                return entry.getKey()+"";
            }
        }
        return "";
    }
}
