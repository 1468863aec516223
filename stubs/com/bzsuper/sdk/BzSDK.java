package com.bzsuper.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Stand-in for the game-side SDK layer: holds the game's Activity and listener, and hands a plug-in's results on. */
public class BzSDK {

    public interface Listener {
        void onResult(int code, String msg);
        void onLoginResult(String json);
        void onLogout();
    }

    private static final BzSDK instance = new BzSDK();
    private Activity activity;
    private Listener listener;
    private ActivityCallbackAdapter activityCallback;

    public static BzSDK getInstance() { return instance; }

    public void init(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public Context getContext() { return activity; }
    public Application getApplication() { return activity.getApplication(); }
    public void runOnMainThread(Runnable r) { activity.runOnUiThread(r); }
    public void setActivityCallback(ActivityCallbackAdapter callback) { activityCallback = callback; }

    public void onResult(int code, String msg) { listener.onResult(code, msg); }
    public void onLoginResult(String json) { listener.onLoginResult(json); }
    public void onLogout() { listener.onLogout(); }

    public void onStart() { activityCallback.onStart(); }
    public void onResume() { activityCallback.onResume(); }
    public void onStop() { activityCallback.onStop(); }
    public void onDestroy() { activityCallback.onDestroy(); }
    public void onBackPressed() { activityCallback.onBackPressed(); }
}
