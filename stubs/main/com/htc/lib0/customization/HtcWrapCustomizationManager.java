/*
 * Stand-in for the device maker's customization store (a platform part no registry serves).
 * It hands out a reader for one customization name; see HtcWrapCustomizationReader.
 */
package com.htc.lib0.customization;

public class HtcWrapCustomizationManager {
    public HtcWrapCustomizationReader getCustomizationReader(String name, int type, boolean isSystem) {
        return new HtcWrapCustomizationReader(name);
    }
}
