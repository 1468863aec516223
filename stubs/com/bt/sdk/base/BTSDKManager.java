package com.bt.sdk.base;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.bt.sdk.bean.LoginError;
import com.bt.sdk.bean.LoginResult;
import com.bt.sdk.bean.PayError;
import com.bt.sdk.utils.listener.OnLoginListener;
import com.bt.sdk.utils.listener.OnPayListener;

/** Stand-in for the BT channel SDK, a sign-in and billing service: logs calls, signs in, never takes pay. */
public class BTSDKManager {

    private static final String TAG = "BTSDK";
    private static final BTSDKManager instance = new BTSDKManager();

    public static void init(Context context) { Log.d(TAG, "init"); }

    public static BTSDKManager getInstance(Context context) { return instance; }

    public void showFloatView(Context context) { showFloatView(); }
    public void showFloatView() { Log.d(TAG, "showFloatView"); }
    public void removeFloatView(Context context) { Log.d(TAG, "removeFloatView"); }
    public void recycle() { Log.d(TAG, "recycle"); }

    public void setRoleData(String roleId, String roleName, String roleLevel, String serverId, String serverName,
                            String extra) {
        Log.d(TAG, String.join(" ", "setRoleData", roleId, roleName, roleLevel, serverId, serverName));
    }

    public void showLogin(Context context, boolean flag, OnLoginListener listener) {
        Log.d(TAG, "showLogin " + flag);
        EditText account = new EditText(context);
        account.setId(android.R.id.edit);
        new AlertDialog.Builder(context).setTitle("BT 登录").setView(account)
                .setPositiveButton("登录", (dialog, which) -> {
                    LoginResult result = new LoginResult();
                    result.username = account.getText().toString();
                    result.logintime = String.valueOf(System.currentTimeMillis() / 1000);
                    result.sign = Integer.toHexString((result.username + result.logintime).hashCode());
                    listener.loginSuccess(result);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    LoginError error = new LoginError();
                    error.msg = "login cancelled";
                    listener.loginError(error);
                }).show();
    }

    public void showPay(Context context, String roleId, String price, int serverId, String productName,
                        String productDesc, String orderId, OnPayListener listener) {
        Log.d(TAG, String.join(" ", "showPay", roleId, price, "" + serverId, productName, productDesc, orderId));
        PayError error = new PayError();
        error.msg = "order " + orderId + " unpaid";
        listener.payError(error);
    }
}
