package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IKeyEventCallback;

interface IHardKey {
    void registerHardKeyCallback(IKeyEventCallback callback, int type);
}
