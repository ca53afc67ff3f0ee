package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

interface IKeyEventCallback {
    void onKeyEvent(int keyCode, int keyAction, long downTime, long eventTime);
    void onKeyLongPress(int keyCode, int keyAction, long downTime, long eventTime);
}
