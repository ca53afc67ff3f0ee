package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

interface IAccountCallback {
    void delete(int auid, String guid);
    void login(int auid, String guid);
    void bindChanged(String appName, boolean status);
    void onEvent(int eventId);
}
