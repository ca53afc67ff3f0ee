package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

interface IGearCallback {
    void onGearChanged(int gear);
    void onSpeedChanged(int speed);
    void onBackaccChanged(int status);
}
