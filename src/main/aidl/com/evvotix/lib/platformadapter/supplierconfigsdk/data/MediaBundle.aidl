package com.evvotix.lib.platformadapter.supplierconfigsdk.data;

parcelable MediaBundle;
