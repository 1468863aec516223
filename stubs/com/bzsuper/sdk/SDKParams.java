package com.bzsuper.sdk;

/** Stand-in for the game-side SDK layer: a channel's init parameters; this channel reads none. */
public class SDKParams {
}
