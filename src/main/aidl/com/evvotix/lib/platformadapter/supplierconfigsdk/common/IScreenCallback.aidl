package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

interface IScreenCallback {
    void onScreenMuteChanged(int status);
}
