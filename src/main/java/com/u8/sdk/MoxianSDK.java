/*
 * Bridges a BT channel SDK to the BzSDK framework. A singleton, created on the first getInstance
 * call, holds the Activity, the BTSDKManager and a login state, and each public method turns a
 * game request into a BTSDKManager call. Results go back through BzSDK.getInstance() callbacks
 * with numeric codes. initSDK(Activity, SDKParams) must run first so that context is set. State
 * moves to StateInited on init, to StateLogined on login success, and back to StateInited on login
 * error, switch or logout, and login and pay act on it.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.bt.sdk.base.BTSDKManager;
import com.bt.sdk.bean.LoginError;
import com.bt.sdk.bean.LoginResult;
import com.bt.sdk.bean.PayError;
import com.bt.sdk.bean.PayResult;
import com.bt.sdk.utils.listener.OnLoginListener;
import com.bt.sdk.utils.listener.OnPayListener;
import com.bzsuper.sdk.ActivityCallbackAdapter;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.SDKTools;
import com.bzsuper.sdk.UserExtraData;

import org.json.JSONObject;
import org.xutils.x;

public class MoxianSDK {

    /**
     * Stays null until initSDK() runs, and submitGameData, pay and the exit confirm button
     * dereference it.
     */
    private BTSDKManager sdkmanager;

    /**
     * login and isLogined compare ordinals, so the constants must stay declared in order of
     * progress; reordering them changes those checks.
     */
    enum SDKState {
        StateDefault, StateIniting, StateInited, StateLogin, StateLogined
    }

    private SDKState state;
    /**
     * Shared by every caller and created lazily by getInstance.
     */
    private static MoxianSDK instance;
    /**
     * Set only by initSDK(Activity, SDKParams); the other methods show dialogs, toasts and SDK
     * screens on it, so that overload must be called before them.
     */
    private Activity context;
    private MoxianSDK(){
        state = SDKState.StateDefault;
    }

    public static MoxianSDK getInstance(){
        if(instance == null){
            instance = new MoxianSDK();
        }
        return instance;
    }


    /**
     * 初始化SDK
     */
    public void initSDK(Activity context, SDKParams sdkParams){
        this.context = context;
        // Initializes the xUtils library with the BzSDK application object before the channel SDK
        // is started.
        x.Ext.init(BzSDK.getInstance().getApplication());
        x.Ext.setDebug(true); // 输出debug日志
        // 解析SDK初始化时需要的参数
        parseSDKParams(sdkParams);
        // 这里做SDK的初始化
        initSDK();

    }

    /**
     * 初始化SDK
     */
    public void initSDK(){
        // Init has no failure path: the state passes through StateIniting and always ends at
        // StateInited with result code 1.
        state = SDKState.StateIniting;

        // The static init is called before getInstance(context), and the returned manager is kept
        // for every later call.
        BTSDKManager.init(context);
        sdkmanager = BTSDKManager.getInstance(context);

        //设置Activity相关事件的回调
        BzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){


            @Override
            public void onBackPressed() {

            }

            @Override
            public void onResume() {
                super.onResume();
                // The float view is shown on resume and removed on stop, so it follows the
                // Activity's visibility.
                sdkmanager.showFloatView(context);
            }

            @Override
            public void onStop() {
                super.onStop();
                sdkmanager.removeFloatView(context);
            }

            @Override
            public void onStart() {
                super.onStart();
            }


            @Override
            public void onDestroy() {
                // Releases the channel manager when the Activity is destroyed.
                sdkmanager.recycle();
            }

        });

        state = SDKState.StateInited;

        // 通知游戏初始化成功
        BzSDK.getInstance().onResult(1, "init success");
    }

    private void parseSDKParams(SDKParams sdkParams) {
        // 本渠道初始化时不需要额外参数
    }

    public void login(){
        // Re-runs initSDK with the stored context when init has not finished, e.g. StateDefault
        // (ordinal 0) is below StateInited (ordinal 2).
        if(state.ordinal() < SDKState.StateInited.ordinal()){
            initSDK();
        }
        // 这里处理登陆的的方法
        boolean isNetworkAvailable = SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext());
        // Without a network, code 0 is reported and the state is left unchanged.
        if(!isNetworkAvailable){
            BzSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }

        BzSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                sdkmanager.showLogin(context, true, new OnLoginListener() {
                    @Override
                    public void loginSuccess(LoginResult result) {
                        // 登录成功
                        state = SDKState.StateLogined;
                        sdkmanager.showFloatView();//登陆成功显示浮点
                        // A failing put is only printed, so the JSON passed on may lack later
                        // fields.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("logintime", result.logintime);
                            json.put("sign", result.sign);
                            json.put("username", result.username);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        BzSDK.getInstance().onLoginResult(json.toString());
                    }

                    @Override
                    public void loginError(LoginError error) {
                        // 登录失败， 检查网络，参数设置是否有误
                        state = SDKState.StateInited;
                        // Code 5 carries the channel error code and message, and resetting to
                        // StateInited makes isLogined return false.
                        BzSDK.getInstance().onResult(5, error.code + " " + error.msg);
                    }
                });
            }
        });
    }

    /**
     * 切换账号
     */
    public void switchLogin(){
        // 没有切换账号的功能，直接登出，APP重新登录游戏
        state = SDKState.StateInited;
        // Behaves like logout: no channel call is made, only the state is reset and BzSDK is told
        // of the logout.
        BzSDK.getInstance().onLogout();
    }

    /**
     * 登出
     * 调用退出登录的逻辑
     */
    public void logout(){
        // 这个方法用于登出当前登录的帐号
        state = SDKState.StateInited;
        BzSDK.getInstance().onLogout();
    }

    /**
     * 显示用户中心
     */
    public void showUserCenter(){
        // 这个方法只对有用户中心的渠道才需要
    }

    /**
     * 调用SDK的退出接口
     */
    public void exit(){

        BzSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("退出确认");
                builder.setMessage("确定退出吗？");
                builder.setCancelable(true);
                // The button labelled cancel only dismisses the dialog, and setCancelable(true)
                // also lets the back key dismiss it.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });

                builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirming recycles the manager, then System.exit(0) ends the whole
                        // process, so nothing after this runs.
                        sdkmanager.recycle();
                        System.exit(0);
                    }
                });
                builder.show();
            }
        });

    }

    public void submitGameData(final UserExtraData data) {

        BzSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The server ID is turned into a string, and the last argument is passed as null.
                sdkmanager.setRoleData(data.getRoleID(),data.getRoleName(),data.getRoleLevel(),data.getServerID()+"",
                        data.getServerName(),null);
            }
        });
    }

    public void pay(final PayParams data) {

        // Checks run in order: login (code 2), network (code 0), then order ID; any failure
        // returns before the channel SDK is called.
        if(!isLogined()){
            BzSDK.getInstance().onResult(2, "The sdk is not logined.");
            return;
        }
        boolean isNetworkAvailable = SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext());
        if(!isNetworkAvailable){
            BzSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        // 订单号为空或长度不足时不发起支付
        if(data.getOrderID() == null || "".equals(data.getOrderID()) || data.getOrderID().length()<23)
        {
            BzSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "订单号异常,请稍候重试", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        BzSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Role data from PayParams is set again just before the payment screen opens.
                sdkmanager.setRoleData(data.getRoleId(), data.getRoleName(), data.getRoleLevel()+"",
                        data.getServerId()+"", data.getServerName(), null);
                // The price is passed as a string, while the server ID is passed unconverted.
                sdkmanager.showPay(context, data.getRoleId(), data.getPrice()+"", data.getServerId(), data.getProductName(),
                        data.getProductDesc(), data.getOrderID(), new OnPayListener() {
                            @Override
                            public void paySuccess(PayResult result) {
                                // Success reports code 10 and failure code 11; the string
                                // concatenation turns a null message into "null".
                                BzSDK.getInstance().onResult(10, ""+result.msg);
                            }

                            @Override
                            public void payError(PayError error) {
                                BzSDK.getInstance().onResult(11, ""+error.msg);
                            }
                        });
            }
        });
    }

    /**
     * 检查当前SDK是否已经登录
     * @return 已经登录返回true，否则返回false
     */
    public boolean isLogined(){
        // True only in StateLogined, the last constant.
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

}
