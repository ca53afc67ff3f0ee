package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

import com.evvotix.lib.platformadapter.supplierconfigsdk.data.MediaBundle;

interface ICluster {
    void sendPlayStatusCommand(int commandId, int state);
    void sendCommand(int commandId, in MediaBundle data);
}
