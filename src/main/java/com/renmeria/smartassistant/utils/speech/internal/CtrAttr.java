/*
 * Mutable holder for one parsed control attribute, whose fields the speech control mappers read.
 */
package com.renmeria.smartassistant.utils.speech.internal;

public class CtrAttr {
    public String type;
    public String valueDirect;

    public String attr;

    public String value;
}
