/*
 * Contract for mapping remote key names to row numbers and back.
 */
package com.renmeria.newremotecodeconfig;

public interface GetSequence {
    public int getRow(String keyName);
    public String getKey(String value);
}
