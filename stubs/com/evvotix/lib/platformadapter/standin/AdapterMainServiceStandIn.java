/*
 * Stand-in for the head unit's "AdapterMainService", used by the tests and the example under
 * Robolectric. It is NOT the real service: it talks to no vehicle. Its answers are plain fields that
 * the caller sets, and small methods play the vehicle's side by calling the callbacks it was handed.
 */
package com.evvotix.lib.platformadapter.standin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.PlatformUtil;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IAccount;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IAccountCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ICar;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ICluster;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ICommon;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IGearCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IHardKey;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IKeyEventCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IMediaAppCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IScreen;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IScreenCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ISystemConfig;
import com.evvotix.lib.platformadapter.supplierconfigsdk.data.MediaBundle;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterMainServiceStandIn extends ICommon.Stub {
    public static final String NAME = "AdapterMainService";

    /** One shared instance: the library's singletons keep the first services they find. */
    public static final AdapterMainServiceStandIn INSTANCE = new AdapterMainServiceStandIn();

    public final SystemConfig systemConfig = new SystemConfig();
    public final Car car = new Car();
    public final Screen screen = new Screen();
    public final Account account = new Account();
    public final Cluster cluster = new Cluster();
    public final HardKey hardKey = new HardKey();

    /** Registers the shared instance under "AdapterMainService" and returns it. */
    public static AdapterMainServiceStandIn register() {
        // Robolectric's ShadowServiceManager keeps this object as a local binder, so a lookup of
        // this name in the test process returns this same object and its methods run directly on
        // the calling thread, with no parceling across processes.
        ShadowServiceManager.addBinderService(NAME, ICommon.class, INSTANCE);
        return INSTANCE;
    }

    @Override
    public IBinder getService(int type) {
        switch (type) {
            case PlatformUtil.SYSTEM_CONFIG_MANAGER: return systemConfig;
            case PlatformUtil.CAR_MANAGER: return car;
            case PlatformUtil.SCREEN_MANAGER: return screen;
            case PlatformUtil.ACCOUNT_MANAGER: return account;
            case PlatformUtil.CLUSTER_MANAGER: return cluster;
            case PlatformUtil.HARD_KEY_MANAGER: return hardKey;
            default: return null;
        }
    }

    interface Call<T> {
        void on(T callback, Object cookie) throws RemoteException;
    }

    /** Calls every registered callback, as a real service broadcasts to its clients. */
    static <T extends IInterface> void broadcast(RemoteCallbackList<T> callbacks, Call<T> call) {
        int count = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    call.on(callbacks.getBroadcastItem(i), callbacks.getBroadcastCookie(i));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            callbacks.finishBroadcast();
        }
    }

    public static class SystemConfig extends ISystemConfig.Stub {
        public String vin, sn, softwareVersion, hardwareVersion, pkiCertPassword, pkiCertPath;
        public int tiktokConfig, vehicleType, energyType, usbConfig;
        final RemoteCallbackList<IMediaAppCallback> mediaAppCallbacks = new RemoteCallbackList<>();

        @Override public String getVin() { return vin; }
        @Override public String getSn() { return sn; }
        @Override public String getSoftwareVersion() { return softwareVersion; }
        @Override public String getHardwareVersion() { return hardwareVersion; }
        @Override public String getPkiCertPassword() { return pkiCertPassword; }
        @Override public String getPkiCertPath() { return pkiCertPath; }
        @Override public int getTiktokConfig() { return tiktokConfig; }
        @Override public int getVehicleType() { return vehicleType; }
        @Override public int getEnergyType() { return energyType; }
        @Override public int getUsbConfig() { return usbConfig; }

        @Override
        public void registerMediaAppCallback(IMediaAppCallback callback) {
            mediaAppCallbacks.register(callback);
        }

        /** Asks every registered client for its media app packages. */
        public List<String> askMediaAppList() {
            List<String> packages = new ArrayList<>();
            broadcast(mediaAppCallbacks, (callback, cookie) -> {
                List<String> answer = callback.getMediaAppPackageNameList();
                if (answer != null) {
                    packages.addAll(answer);
                }
            });
            return packages;
        }
    }

    public static class Car extends ICar.Stub {
        public float speed;
        public int gear;
        final RemoteCallbackList<IGearCallback> gearCallbacks = new RemoteCallbackList<>();

        @Override public float getSpeed() { return speed; }
        @Override public int getGear() { return gear; }

        @Override
        public void registerGearCallback(IGearCallback callback) {
            gearCallbacks.register(callback);
        }

        /** The vehicle reports a new speed. */
        public void reportSpeed(int newSpeed) {
            speed = newSpeed;
            broadcast(gearCallbacks, (callback, cookie) -> callback.onSpeedChanged(newSpeed));
        }
    }

    public static class Screen extends IScreen.Stub {
        public int brightness;
        final RemoteCallbackList<IScreenCallback> screenCallbacks = new RemoteCallbackList<>();

        @Override public int getScreenBrightness() { return brightness; }

        @Override
        public void registerScreenCallback(IScreenCallback callback) {
            screenCallbacks.register(callback);
        }

        /** The screen is muted (1) or unmuted (0). */
        public void reportScreenMute(int status) {
            broadcast(screenCallbacks, (callback, cookie) -> callback.onScreenMuteChanged(status));
        }
    }

    public static class HardKey extends IHardKey.Stub {
        final RemoteCallbackList<IKeyEventCallback> keyCallbacks = new RemoteCallbackList<>();

        @Override
        public void registerHardKeyCallback(IKeyEventCallback callback, int type) {
            keyCallbacks.register(callback, type);
        }

        /** A key is pressed: the callbacks registered for {@code type} hear of it. */
        public void pressKey(int type, int keyCode, int keyAction, long downTime, long eventTime,
                boolean longPress) {
            broadcast(keyCallbacks, (callback, cookie) -> {
                if (!cookie.equals(type)) {
                    return;
                }
                if (longPress) {
                    callback.onKeyLongPress(keyCode, keyAction, downTime, eventTime);
                } else {
                    callback.onKeyEvent(keyCode, keyAction, downTime, eventTime);
                }
            });
        }
    }

    public static class Account extends IAccount.Stub {
        public boolean isLogin;
        public int loginAid, activationStatus;
        public String loginUserId, carOwnerId, token, jdToken, jdRefreshToken, dinCode;
        /** Account id bound to each app name. */
        public final Map<String, String> bindAccountIds = new HashMap<>();
        /** What the last notifySystemBindChanged and showLoginPage calls were sent. */
        public String bindChangedApp, loginPageAction, loginPagePackage;
        public boolean bindChangedStatus;
        final RemoteCallbackList<IAccountCallback> accountCallbacks = new RemoteCallbackList<>();

        @Override public boolean getIsLogin(String appName) { return isLogin; }
        @Override public int getLoginAid() { return loginAid; }
        @Override public String getLoginUserId() { return loginUserId; }
        @Override public String getCarOwnerId() { return carOwnerId; }
        @Override public String getToken() { return token; }
        @Override public String getJDToken() { return jdToken; }
        @Override public String getJDRefreshToken() { return jdRefreshToken; }
        @Override public String getDinCode() { return dinCode; }
        @Override public int getActivationStatus() { return activationStatus; }

        @Override
        public String getBindAccountId(String appName) {
            return bindAccountIds.get(appName);
        }

        @Override
        public void notifySystemBindChanged(String appName, boolean status) {
            bindChangedApp = appName;
            bindChangedStatus = status;
        }

        @Override
        public void showLoginPage(String action, String appPackageName) {
            loginPageAction = action;
            loginPagePackage = appPackageName;
        }

        @Override
        public void addAccountListener(IAccountCallback callback) {
            accountCallbacks.register(callback);
        }

        @Override
        public void removeAccountListener(IAccountCallback callback) {
            accountCallbacks.unregister(callback);
        }

        public void reportLogin(int auid, String guid) {
            broadcast(accountCallbacks, (callback, cookie) -> callback.login(auid, guid));
        }

        public void reportDelete(int auid, String guid) {
            broadcast(accountCallbacks, (callback, cookie) -> callback.delete(auid, guid));
        }

        public void reportBindChanged(String appName, boolean status) {
            broadcast(accountCallbacks, (callback, cookie) -> callback.bindChanged(appName, status));
        }

        public void reportEvent(int eventId) {
            broadcast(accountCallbacks, (callback, cookie) -> callback.onEvent(eventId));
        }
    }

    public static class Cluster extends ICluster.Stub {
        /** The last play status command and the last media command received. */
        public int playCommandId, playState, mediaCommandId;
        public MediaBundle mediaBundle;

        @Override
        public void sendPlayStatusCommand(int commandId, int state) {
            playCommandId = commandId;
            playState = state;
        }

        @Override
        public void sendCommand(int commandId, MediaBundle data) {
            mediaCommandId = commandId;
            mediaBundle = data;
        }
    }
}
