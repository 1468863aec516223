package com.bt.sdk.utils.listener;

import com.bt.sdk.bean.PayError;
import com.bt.sdk.bean.PayResult;

/** Stand-in for the BT channel SDK: hears how a payment ended. */
public interface OnPayListener {
    void paySuccess(PayResult result);
    void payError(PayError error);
}
