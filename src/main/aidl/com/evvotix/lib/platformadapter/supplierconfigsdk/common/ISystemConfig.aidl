package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IMediaAppCallback;

interface ISystemConfig {
    String getVin();
    String getSn();
    String getSoftwareVersion();
    String getHardwareVersion();
    String getPkiCertPassword();
    String getPkiCertPath();
    int getTiktokConfig();
    int getVehicleType();
    int getEnergyType();
    int getUsbConfig();
    void registerMediaAppCallback(IMediaAppCallback callback);
}
