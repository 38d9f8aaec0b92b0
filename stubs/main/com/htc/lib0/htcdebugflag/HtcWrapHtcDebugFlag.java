/*
 * Stand-in for the device maker's debug switch (a platform part no registry serves).
 * Off unless the Java system property "htc.debug" is "true".
 */
package com.htc.lib0.htcdebugflag;

public class HtcWrapHtcDebugFlag {
    public static final boolean Htc_DEBUG_flag = Boolean.getBoolean("htc.debug");
}
