/*
 * Mutable holder of four public strings: region, zone, room and type.
 */
package et.song.speech.internal;

/**
 * 解析指令
 */
public class Location {
    public  String region;
    public  String zone;
    public String room;
    public  String type;
}
