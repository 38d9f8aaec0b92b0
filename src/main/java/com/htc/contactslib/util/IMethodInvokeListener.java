package com.htc.contactslib.util;

/**
 * The method is picked only by its name; args may be empty, and no result is returned to the
 * caller.
 */
public interface IMethodInvokeListener {

    /**
     * Called to invoke the named method with the given arguments.
     * <p>
     * For other class use it, please take care of the safety of your parameters as well as the method you modified.
     * @param method the name of the method to invoke
     * @param args the arguments for the method
     */
    public void onMethodInvoke(String method, Object... args);

}
