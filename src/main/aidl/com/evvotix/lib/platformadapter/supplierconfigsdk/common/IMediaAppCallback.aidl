package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

interface IMediaAppCallback {
    List<String> getMediaAppPackageNameList();
}
