package com.bt.sdk.bean;

/** Stand-in for the BT channel SDK: a paid order. */
public class PayResult {
    public String msg;
}
