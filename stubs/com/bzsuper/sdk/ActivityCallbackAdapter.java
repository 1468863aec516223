package com.bzsuper.sdk;

/** Stand-in for the game-side SDK layer: the Activity events that BzSDK hands a plug-in; override what you need. */
public class ActivityCallbackAdapter {
    public void onStart() {}
    public void onResume() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onBackPressed() {}
}
