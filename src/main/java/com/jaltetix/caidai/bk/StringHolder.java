/*
 * Mutable holder for one String, so a value can be set through a shared reference.
 */
package com.jaltetix.caidai.bk;

public class StringHolder {
    public String value;
}
