/*
 * Mutable holder of four public strings for one parsed control command.
 */
package et.song.speech.internal;

/**
 * 解析控制指令
 */
public class CtrAttr {
    public String type;
    public String valueDirect;
    public String attr;
    public  String value;
}
