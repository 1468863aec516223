/*
 * An Activity that plays the game's side of the SDK. In onCreate it registers itself with BzSDK as
 * the listener, then starts MoxianSDK; results come back through onResult, onLoginResult and
 * onLogout, which only print them. An init result with code 1 makes it ask MoxianSDK to log in.
 * Start, resume, stop, destroy and back-press events are passed on to BzSDK, so BzSDK must already
 * hold an activity callback when they arrive.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The example game: does the host's part for MoxianSDK and prints what it gets. */
public class ExampleGameActivity extends Activity implements BzSDK.Listener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as BzSDK's listener before MoxianSDK starts, because
        // BzSDK.onResult calls that listener and the init result (printed as "result 1 init
        // success" in the tests) arrives during initSDK.
        BzSDK.getInstance().init(this, this);
        MoxianSDK.getInstance().initSDK(this, new SDKParams());
    }

    @Override
    public void onResult(int code, String msg) {
        print("result " + code + " " + msg);
        // In the tests, code 1 comes with the init success, so login is requested straight after
        // init; every other code is only printed.
        if (code == 1) {
            MoxianSDK.getInstance().login();
        }
    }

    @Override public void onLoginResult(String json) { print("login " + json); }
    @Override public void onLogout() { print("logout"); }

    /**
     * Package-private and non-final so that MoxianSDKTest.RecordingGame can override it to collect
     * lines instead of printing.
     */
    void print(String line) { System.out.println("game: " + line); }

    @Override protected void onStart() { super.onStart(); BzSDK.getInstance().onStart(); }
    @Override protected void onResume() { super.onResume(); BzSDK.getInstance().onResume(); }
    @Override protected void onStop() { super.onStop(); BzSDK.getInstance().onStop(); }
    @Override protected void onDestroy() { super.onDestroy(); BzSDK.getInstance().onDestroy(); }
    /**
     * BzSDK hears the back press before super, because the default Activity.onBackPressed finishes
     * the activity.
     */
    @Override public void onBackPressed() { BzSDK.getInstance().onBackPressed(); super.onBackPressed(); }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() {
            // setup() takes the activity through create, start and resume, so the init and login
            // calls above have already run.
            Robolectric.buildActivity(ExampleGameActivity.class).setup();
            System.out.println("BT login dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
