package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

interface ICommon {
    IBinder getService(int type);
}
