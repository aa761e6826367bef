/*
 * Mutable holder of four location strings: type, zone, room and region.
 */
package com.renmeria.smartassistant.utils.speech.internal;

public class Location {
    public String type;
    public String zone;
    public String room;
    public String region;
}
