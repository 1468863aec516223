package com.bt.sdk.bean;

/** Stand-in for the BT channel SDK: an unpaid order. */
public class PayError {
    public String msg;
}
