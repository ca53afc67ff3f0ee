/*
 * Uses the system service registered as AdapterMainService as a directory: each manager constant
 * below is exchanged for a binder, and that binder is wrapped in its typed interface. The
 * singleton constructor resolves the system config, car and screen managers once and caches them.
 * The account, cluster, hard-key and car accessors fetch a fresh binder on every call instead.
 * Getters turn a missing manager or a RemoteException into fixed defaults such as -1, 0, an empty
 * string or null. Screen-mute changes reach ScreenMuteListeners by two routes: a broadcast
 * receiver registered in the constructor, and a remote screen callback.
 */
package android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IAccount;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ICar;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ICluster;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ICommon;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IGearCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IHardKey;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IHvac;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IKeyEventCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IMediaAppCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IScreen;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IScreenCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ISystemConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlatformUtil {
    /**
     * Ids passed to the common service's getService; the code here looks up 0, 4, 5, 9, 10 and 11.
     */
    public static final int ACCOUNT_MANAGER = 0;
    public static final int AUDIO_MANAGER = 1;
    public static final int BLUETOOTH_MANAGER = 2;
    public static final int BTPHONE_MANAGER = 3;
    public static final int CAR_MANAGER = 4;
    public static final int CLUSTER_MANAGER = 5;
    public static final int ENERGY_MANAGER = 6;
    public static final int HVAC_MANAGER = 7;
    public static final int NETWORK_MANAGER = 8;
    public static final int SCREEN_MANAGER = 9;
    public static final int SYSTEM_CONFIG_MANAGER = 10;
    public static final int HARD_KEY_MANAGER = 11;


    public static final int SCREEN_BRIGHTNESS_MODE_DAY = 2;
    public static final int SCREEN_BRIGHTNESS_MODE_NIGHT = 3;
    /**
     * Holder for the certificate path and password, filled by getCertInfo. As a non-static inner
     * class, each instance keeps a reference to the PlatformUtil that created it.
     */
    public class CertInfo{
        String path;
        String password;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    public static final int FUEL_LEVEL_WARN_VALUE_EV = 25;
    public static final int FUEL_LEVEL_WARN_VALUE_OIL = 25;

    public static final int SINGLE_USB = 1;
    public static final int DOUBLE_USB = 2;


    /**
     * Appended to by registerSpeedChangedListener. Entries are kept only in this list; nothing
     * here removes them.
     */
    private List<IGearCallback> mGearCallback = new ArrayList<IGearCallback>();

    private MediaAppListener mMediaAppListener;

    private static final String ACTION_SCREEN_MUTE = "com.ts.app.systemui.SET_SCREEN_MUTE";
    private ScreenBroadcastReceiver mScreenBroadcastReceiver = new ScreenBroadcastReceiver();
    /**
     * Copy-on-write, so the broadcast receiver and the remote screen stub can iterate by index
     * while registration adds entries. Its size after an add also decides whether the remote
     * screen callback gets registered.
     */
    private List<ScreenMuteListener> mScreenMuteListener = new CopyOnWriteArrayList<ScreenMuteListener>();

    private IGearCallback callback = new IGearCallback.Stub() {
        @Override
        public void onGearChanged(int gear) throws RemoteException {

        }

        @Override
        public void onSpeedChanged(int speed) throws RemoteException {
            Log.i(TAG,"onSpeedChanged:" + speed);
            Log.i(TAG,"mGearCallback.size=" + mGearCallback.size());
            for (int i = 0; i < mGearCallback.size(); i++) {
                mGearCallback.get(i).onSpeedChanged(speed);
            }
        }

        @Override
        public void onBackaccChanged(int status) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

     /**
      * Handles the mute broadcast by passing one boolean to every registered ScreenMuteListener,
      * in registration order.
      */
     private class ScreenBroadcastReceiver extends BroadcastReceiver {
     @Override
     public void onReceive(Context context, Intent intent) {
     String action = intent.getAction();
     Log.i(TAG, "onReceive action=" + action);
     // If the intent carries no setScreenMute extra, listeners are told true.
     boolean status = intent.getBooleanExtra("setScreenMute",true);
     Log.i(TAG, "status=" + status);
     switch (action) {
     case ACTION_SCREEN_MUTE:

     for (int i = 0; i < mScreenMuteListener.size(); i++) {
     mScreenMuteListener.get(i).onScreenMuteStatusChanged(status);
     }
     break;
     default:
     break;
     }
     }
     }

    private static final String TAG = "PlatformUtil";
    private static PlatformUtil sInstance = null;
    /**
     * mService is the directory. The next four fields hold typed managers; only mSystemConfig,
     * mCarManager and mIScreenManager are filled, in the constructor.
     */
    private ICommon mService;
    private ISystemConfig mSystemConfig;
    private ICar mCarManager;
    private IHvac mHvacManager;
    private IScreen mIScreenManager;
    /**
     * Name under which ServiceManager publishes the common service; the whole class depends on
     * this lookup.
     */
    private static final String COMMON_SERVICE_NAME = "AdapterMainService";

    /**
     * The class lock makes the first call create one instance. That call's context is also the one
     * the mute receiver is registered on, and later contexts are ignored.
     */
    public static PlatformUtil getInstance(Context context) {
        synchronized (PlatformUtil.class) {
            if (sInstance == null) {
                sInstance = new PlatformUtil(context);
            }
        }
        return sInstance;
    }

    private PlatformUtil(Context context) {
        IBinder b = ServiceManager.getService(COMMON_SERVICE_NAME);
        // asInterface on a null binder yields null, so an unpublished service shows up as a null
        // mService.
        mService = ICommon.Stub.asInterface(b);
        if (mService == null) {
            Log.e(TAG, "COMMON_SERVICE_NAME is NULL!!!");
        } else {
            Log.i(TAG, "COMMON_SERVICE_NAME is not NULL!!!");
            // All three lookups share one try block, so a RemoteException on one leaves it and
            // every later manager null. For example, a failure on the car lookup also leaves
            // mIScreenManager null.
            try {
                b = mService.getService(SYSTEM_CONFIG_MANAGER);
                mSystemConfig = ISystemConfig.Stub.asInterface(b);
                b = mService.getService(CAR_MANAGER);
                mCarManager = ICar.Stub.asInterface(b);
                b = mService.getService(SCREEN_MANAGER);
                mIScreenManager = IScreen.Stub.asInterface(b);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Registered whether or not the common service was found, so mute broadcasts still reach
        // listeners when the remote managers are missing.
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(ACTION_SCREEN_MUTE);
        context.registerReceiver(this.mScreenBroadcastReceiver, localIntentFilter);
    }

    /**
     * Empty string when the config manager is missing or the call throws; the value is logged as
     * received.
     */
    public String getVin() {
        String vin = "";
        if (mSystemConfig != null) {
            try {
                vin = mSystemConfig.getVin();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getVin : " + vin);
        return vin;
    }

    /**
     * -1 when the config manager is missing or the call fails; any other value is whatever the
     * service returned.
     */
    public int getTiktokConfig() {
        int tiktokConfig = -1;
        if (mSystemConfig != null) {
            try {
                tiktokConfig = mSystemConfig.getTiktokConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getTiktokConfig : " + tiktokConfig);
        return tiktokConfig;
    }

    /**
     * Empty string when the config manager is missing or the call throws.
     */
    public String getSn() {
        String sn = "";
        if (mSystemConfig != null) {
            try {
                sn = mSystemConfig.getSn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getSn : " + sn);
        return sn;
    }

    /**
     * The remote speed is cast to int, which truncates toward zero, and then turned into a decimal
     * string. A reading of 42.9 becomes "42", and a missing manager or failed call gives "0".
     */
    public String getCarSpeed() {
        Log.i(TAG,"getCarSpeed");
        int speed = 0;
        if (mCarManager != null) {
            try {
                Log.i(TAG,"mCarManager is not null" );

                speed = (int) mCarManager.getSpeed();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG,"mCarManager is null");
        }
        Log.i(TAG, "getCarSpeed : " + speed);
        return speed + "";
    }

    /**
     * -1 when the car manager is missing or the call throws.
     */
    public int getCarGearMode() {
        int gear = -1;
        if (mCarManager != null) {
            try {
                Log.i(TAG,"mCarManager is not null" );
                gear = mCarManager.getGear();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG,"mCarManager is null");
        }
        Log.i(TAG, "getCarGearMode : " + gear);
        return gear;
    }

    /**
     * Reads the screen manager's single brightness query and returns -1 when that manager is
     * missing or the call throws.
     */
    public int getBrightnessStatus(int screenID) {
        int brightness = -1;
        if (mIScreenManager != null) {
            try {
                Log.i(TAG,"mIScreenManager is not null" );
                brightness = mIScreenManager.getScreenBrightness();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG,"mIScreenManager is null");
        }
        Log.i(TAG, "getBrightnessStatus : " + brightness);
        return brightness;
    }
    /**
     * Returns early with an empty string, without logging, when the config manager is missing; a
     * failed call returns the empty string after logging.
     */
    public String getSoftwareVersion() {
        String version = "";
        if (mSystemConfig == null)
            return version;
        try {
            version = mSystemConfig.getSoftwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getSoftwareVersion : " + version);
        return version;
    }

    /**
     * Same early-return pattern as getSoftwareVersion.
     */
    public String getHardwareVersion() {
        String version = "";
        if (mSystemConfig == null)
            return version;
        try {
            version = mSystemConfig.getHardwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getHardwareVersion : " + version);
        return version;
    }

    /**
     * Backed by the remote getVehicleType call; 0 when the config manager is missing or the call
     * fails.
     */
    public int getVehiclePlatform() {
        int platform = 0;
        if (mSystemConfig == null)
            return platform;
        try {
            platform = mSystemConfig.getVehicleType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getVehiclePlatform : " + platform);
        return platform;
    }

    /**
     * Backed by the remote getEnergyType call, not the remote getVehicleType; 0 when unavailable.
     */
    public int getVehicleType() {
        int type = 0;
        if (mSystemConfig != null) {
            try {
                type = mSystemConfig.getEnergyType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getVehicleType : " + type);
        return type;
    }

    /**
     * 0 when the config manager is missing or the call fails.
     */
    public int getUsbConfig() {
        int usbconfig = 0;
        if (mSystemConfig != null) {
            try {
                usbconfig = mSystemConfig.getUsbConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getUsbConfig : " + usbconfig);
        return usbconfig;
    }

    /**
     * Both remote reads must succeed. If either throws, null is returned instead of a half-filled
     * CertInfo, and null is also returned when the config manager is missing. Only the path is
     * logged.
     */
    public CertInfo getCertInfo() {
        if (mSystemConfig != null) {
            try {
                String password = mSystemConfig.getPkiCertPassword();
                String path = mSystemConfig.getPkiCertPath();
                Log.i(TAG, "getCertInfo Path : " + path);
                CertInfo certInfo = new CertInfo();
                certInfo.setPath(path);
                certInfo.setPassword(password);
                return certInfo;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Looks up a fresh binder on each call rather than caching it; AccountUtil calls this once and
     * keeps the result. Returns null if the directory is missing or the lookup throws.
     */
    public IAccount getAccountService() {
        if (mService != null) {
            try {
                IBinder b = mService.getService(ACCOUNT_MANAGER);
                return IAccount.Stub.asInterface(b);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fresh lookup on every call; null when the directory is missing or the lookup throws.
     */
    public ICluster getClusterService() {
        if (mService != null) {
            try {
                IBinder b = mService.getService(CLUSTER_MANAGER);
                return ICluster.Stub.asInterface(b);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the hard-key manager wrapper when the lookup succeeds. Every other path ends in
     * null.
     */
    public IHardKey getKeyBackService() {
        if (mService != null) {
            try {
                IBinder b = mService.getService(HARD_KEY_MANAGER);
                return IHardKey.Stub.asInterface(b);
            } catch (RemoteException e) {
                e.printStackTrace();
                IKeyEventCallback callback = new IKeyEventCallback.Stub() {
                    @Override
                    public void onKeyEvent(int keyCode, int keyAction, long downTime, long eventTime) throws RemoteException {
                    }

                    @Override
                    public void onKeyLongPress(int keyCode, int keyAction, long downTime, long eventTime) throws RemoteException {
                    }

                    @Override
                    public IBinder asBinder() {
                        return this;
                    }
                };
                try {
                    IHardKey hardkey = IHardKey.Stub.asInterface(mService.getService(HARD_KEY_MANAGER));
                    hardkey.registerHardKeyCallback(callback, 0);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;


    }


    /**
     * Fresh lookup, separate from the mCarManager cached in the constructor; null when the
     * directory is missing or the call throws.
     */
    public ICar getCarService() {
        if (mService != null) {
            try {
                IBinder b = mService.getService(CAR_MANAGER);
                return ICar.Stub.asInterface(b);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null argument is ignored and the previous listener is kept. Each non-null call stores the
     * listener and registers another remote media-app callback.
     */
    public void setMediaAppListener(MediaAppListener callback) {
        Log.i(TAG, "setMediaAppListener()");
        if (callback != null) {
            this.mMediaAppListener = callback;
            registerMediaAppCallback();
        }
    }
    /**
     * Every argument, null included, is appended to mGearCallback. The remote registration happens
     * only when both the callback and mCarManager are non-null, and the car manager then calls
     * that callback directly.
     */
    public void registerSpeedChangedListener(IGearCallback callback) {
        Log.i(TAG, "registerSpeedChangedListener");
        mGearCallback.add(callback);
        if (callback != null && mCarManager != null) {
            try {
                mCarManager.registerGearCallback(callback);
            } catch (RemoteException e) {
                Log.i(TAG,"exception" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Log.i(TAG,"callback or mCarManager == null");
        }
    }

    /**
     * A new remote stub is built on every call. It is registered only when this add made the list
     * size exactly 1, which means the first listener. That single stub then fans each change out
     * to the whole list, so later listeners need no registration of their own.
     */
    public void registerScreenMuteStatusChanged(ScreenMuteListener callback)
    {
        Log.i(TAG,"registerScreenMuteStatusChanged");
        if(callback != null)
        {
            mScreenMuteListener.add(callback);
            Log.i(TAG,"listener != null");
            try {
                IScreenCallback screensCallback = new IScreenCallback.Stub() {
                    @Override
                    public void onScreenMuteChanged(int status) throws RemoteException {
                        Log.i(TAG,"onScreenMuteChanged = " + status);
                        for(int i = 0 ;i < mScreenMuteListener.size() ;i++)
                        {
                            Log.i(TAG,"i=" + i);
                            // The remote status is an int: 1 maps to true and any other value to
                            // false. For example, 0 reports unmuted.
                            mScreenMuteListener.get(i).onScreenMuteStatusChanged(status == 1);
                        }
                    }
                    @Override
                    public IBinder asBinder() {
                        return this;
                    }
                };
                // The size check runs after the add, so the first listener sees a size of 1.
                if (mIScreenManager != null && mScreenMuteListener.size() == 1) {
                    mIScreenManager.registerScreenCallback(screensCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG,e.getMessage());
            }
            Log.i(TAG,"after registerScreenCallback");
        } else {
            Log.i(TAG,"listener is null");
        }
    }

    /**
     * Looks up the system config manager again instead of using mSystemConfig. The stub reads
     * mMediaAppListener when the service calls it, so a later setMediaAppListener also changes
     * what earlier stubs return.
     */
    private void registerMediaAppCallback(){
        if (mService == null) {
            return;
        }
        try {
            Log.i(TAG, "registerMediaAppListener()");
            IBinder b = mService.getService(SYSTEM_CONFIG_MANAGER);
            ISystemConfig systemConfig = ISystemConfig.Stub.asInterface(b);
            systemConfig.registerMediaAppCallback(new IMediaAppCallback.Stub() {
                @Override
                public List<String> getMediaAppPackageNameList() {
                    Log.i(TAG, "getMediaAppPackageNameList()");
                    if (mMediaAppListener != null) {
                        return mMediaAppListener.getMediaAppPackageNameList();
                    }
                    return null;
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void changePreviewCamera(int param){
        Log.i(TAG,"changePreviewCamera param=" + param);
    }

}
