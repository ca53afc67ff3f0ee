package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IGearCallback;

interface ICar {
    float getSpeed();
    int getGear();
    void registerGearCallback(IGearCallback callback);
}
