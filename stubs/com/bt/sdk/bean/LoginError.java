package com.bt.sdk.bean;

/** Stand-in for the BT channel SDK: why sign-in failed. */
public class LoginError {
    public int code;
    public String msg;
}
