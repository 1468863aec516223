package com.bt.sdk.utils.listener;

import com.bt.sdk.bean.LoginError;
import com.bt.sdk.bean.LoginResult;

/** Stand-in for the BT channel SDK: hears how sign-in ended. */
public interface OnLoginListener {
    void loginSuccess(LoginResult result);
    void loginError(LoginError error);
}
