package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IAccountCallback;

interface IAccount {
    boolean getIsLogin(String appName);
    int getLoginAid();
    String getLoginUserId();
    String getCarOwnerId();
    String getBindAccountId(String appName);
    void notifySystemBindChanged(String appName, boolean status);
    void showLoginPage(String action, String appPackageName);
    String getToken();
    String getJDToken();
    String getJDRefreshToken();
    String getDinCode();
    int getActivationStatus();
    void addAccountListener(IAccountCallback callback);
    void removeAccountListener(IAccountCallback callback);
}
