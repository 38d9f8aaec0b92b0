/*
 * Declares two no-argument callbacks, one for pause and one for resume on tab change.
 */
package com.htc.contactslib.fragment;

public interface FragmentTabChangeCallBack {
    void onTabChangedPause();
    void onTabChangedResume();
}
