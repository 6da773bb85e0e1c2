/*
 * DodRequest passes results as Object: a String body, an Integer status, or an exception.
 */
package com.galrodex.utilities;

public interface RequestCallback {

    void onSuccess(Object response);

    void onFail(Object response);
}
