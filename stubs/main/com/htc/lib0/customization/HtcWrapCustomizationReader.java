/*
 * Stand-in for the device maker's customization reader (a platform part no registry serves).
 * The value of key under a customization name is the Java system property
 * "htc.customization.<name>.<key>", e.g. -Dhtc.customization.System.sku_id=7; else the default.
 */
package com.htc.lib0.customization;

public class HtcWrapCustomizationReader {
    private final String mName;

    HtcWrapCustomizationReader(String name) {
        mName = name;
    }

    public int readInteger(String key, int defaultValue) {
        return Integer.getInteger("htc.customization." + mName + "." + key, defaultValue);
    }
}
