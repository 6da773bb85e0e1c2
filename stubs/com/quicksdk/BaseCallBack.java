package com.quicksdk;

/**
 * Stand-in for the channel SDK's callback of Extend.callFunctionWithParamsCallBack.
 */
public interface BaseCallBack {

    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
