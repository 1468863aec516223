package com.bt.sdk.bean;

/** Stand-in for the BT channel SDK: a signed-in account. */
public class LoginResult {
    public String logintime;
    public String sign;
    public String username;
}
