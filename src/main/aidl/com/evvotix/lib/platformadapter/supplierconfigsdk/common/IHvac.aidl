package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

interface IHvac {
}
