package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IScreenCallback;

interface IScreen {
    int getScreenBrightness();
    void registerScreenCallback(IScreenCallback callback);
}
