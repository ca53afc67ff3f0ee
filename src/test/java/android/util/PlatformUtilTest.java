/*
 * Checks PlatformUtil against the registered AdapterMainServiceStandIn. Getters read the system
 * config, car and screen service fields, registered listeners hear the service's broadcasts, and
 * the hard key service passes key callbacks through with their type. PlatformUtil keeps one
 * instance in its static sInstance, so tests that need a first getInstance reset it by reflection
 * through newInstance. The After method then puts the setUp instance back. The last tests cover a
 * hard key service that throws, no registered service at all, and logging.
 */
package android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.evvotix.lib.platformadapter.standin.AdapterMainServiceStandIn;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ICommon;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IGearCallback;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IKeyEventCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformUtilTest {
    private AdapterMainServiceStandIn service;
    private Context context;
    private PlatformUtil platform;
    /**
     * Holds the instance setUp received, kept apart from platform because some tests reassign
     * platform to a fresh instance.
     */
    private PlatformUtil shared;

    @Before
    public void setUp() {
        service = AdapterMainServiceStandIn.register();
        context = RuntimeEnvironment.getApplication();
        platform = PlatformUtil.getInstance(context);
        shared = platform;
    }

    @After
    public void keepSharedInstance() throws Exception {
        // Restores the setUp instance after a test replaced it, so later tests' getInstance
        // returns the object the other tests use.
        setInstance(shared);
    }

    /** Starts a fresh PlatformUtil, as a process's first getInstance does. */
    private PlatformUtil newInstance() throws Exception {
        // Clearing the static field makes the next getInstance build a new instance that looks the
        // service up again. This depends on the field being named sInstance; if it were renamed,
        // getDeclaredField would throw NoSuchFieldException.
        setInstance(null);
        return PlatformUtil.getInstance(context);
    }

    private static void setInstance(PlatformUtil value) throws Exception {
        Field instance = PlatformUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so the target object passed is null.
        instance.set(null, value);
    }

    @Test
    public void identityAndVersionsComeFromSystemConfig() {
        service.systemConfig.vin = "VIN123";
        service.systemConfig.sn = "SN456";
        service.systemConfig.softwareVersion = "SW1.2";
        service.systemConfig.hardwareVersion = "HW3";
        assertEquals("VIN123", platform.getVin());
        assertEquals("SN456", platform.getSn());
        assertEquals("SW1.2", platform.getSoftwareVersion());
        assertEquals("HW3", platform.getHardwareVersion());
    }

    @Test
    public void configurationComesFromSystemConfig() {
        service.systemConfig.vehicleType = 3;
        service.systemConfig.energyType = 1;
        service.systemConfig.usbConfig = PlatformUtil.DOUBLE_USB;
        service.systemConfig.tiktokConfig = 7;
        // getVehiclePlatform gives the vehicleType value and getVehicleType gives the energyType
        // value, as the asserted 3 and 1 show.
        assertEquals(3, platform.getVehiclePlatform());
        assertEquals(1, platform.getVehicleType());
        assertEquals(PlatformUtil.DOUBLE_USB, platform.getUsbConfig());
        assertEquals(7, platform.getTiktokConfig());
    }

    @Test
    public void certInfoHoldsPathAndPassword() {
        service.systemConfig.pkiCertPath = "/data/pki/cert.p12";
        service.systemConfig.pkiCertPassword = "secret";
        // CertInfo pairs the path and the password, which come from two separate system config
        // calls.
        PlatformUtil.CertInfo info = platform.getCertInfo();
        assertEquals("/data/pki/cert.p12", info.getPath());
        assertEquals("secret", info.getPassword());
    }

    @Test
    public void speedIsTruncatedToWholeNumberAndGearIsRead() {
        service.car.speed = 88.9f;
        service.car.gear = 4;
        // 88.9 becomes the string 88: the fraction is dropped rather than rounded, so the result
        // is not 89.
        assertEquals("88", platform.getCarSpeed());
        assertEquals(4, platform.getCarGearMode());
    }

    @Test
    public void speedChangeReachesRegisteredListener() {
        List<Integer> speeds = new ArrayList<>();
        // Only onSpeedChanged records anything; the other callbacks have empty bodies.
        platform.registerSpeedChangedListener(new IGearCallback.Stub() {
            @Override public void onGearChanged(int gear) {}
            @Override public void onSpeedChanged(int speed) { speeds.add(speed); }
            @Override public void onBackaccChanged(int status) {}
        });
        // reportSpeed broadcasts 57 to the gear callbacks registered with the car service, and the
        // listener receives it as the int 57.
        service.car.reportSpeed(57);
        assertEquals(Arrays.asList(57), speeds);
    }

    @Test
    public void brightnessComesFromScreen() {
        service.screen.brightness = 80;
        // The argument 0 does not reach the service, whose getScreenBrightness takes none, so
        // brightness 80 comes back unchanged.
        assertEquals(80, platform.getBrightnessStatus(0));
    }

    @Test
    public void screenMuteReachesListenerFromServiceAndBroadcast() throws Exception {
        // Robolectric drops receivers between tests; a process's app keeps them from the first
        // getInstance, so this test starts its own instance.
        platform = newInstance();
        List<Boolean> states = new ArrayList<>();
        platform.registerScreenMuteStatusChanged(states::add);

        // Service status 1 is heard as true (muted) and 0 as false.
        service.screen.reportScreenMute(1);
        service.screen.reportScreenMute(0);
        // The broadcast path reads the setScreenMute extra itself, so false here is heard as
        // false.
        context.sendBroadcast(new Intent("com.ts.app.systemui.SET_SCREEN_MUTE")
                .putExtra("setScreenMute", false));
        // without the extra the screen reads as muted
        context.sendBroadcast(new Intent("com.ts.app.systemui.SET_SCREEN_MUTE"));
        // Receivers run only when the main looper is idled, so the two broadcasts are heard after
        // this call. The expected list puts them after the two service reports.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(true, false, false, true), states);
    }

    @Test
    public void mediaAppListComesFromListener() {
        // askMediaAppList broadcasts to the registered media app callbacks and collects their
        // lists, so the lambda's two packages come back in order.
        platform.setMediaAppListener(() -> Arrays.asList("com.example.music", "com.example.radio"));
        assertEquals(Arrays.asList("com.example.music", "com.example.radio"),
                service.systemConfig.askMediaAppList());
    }

    @Test
    public void hardKeyPressesReachRegisteredCallback() throws RemoteException {
        List<String> keys = new ArrayList<>();
        // The type 2 becomes the registration cookie, and pressKey reaches only callbacks whose
        // cookie equals the type it is given.
        platform.getKeyBackService().registerHardKeyCallback(new IKeyEventCallback.Stub() {
            @Override
            public void onKeyEvent(int keyCode, int keyAction, long downTime, long eventTime) {
                keys.add("press " + keyCode + " " + keyAction + " " + downTime + " " + eventTime);
            }

            @Override
            public void onKeyLongPress(int keyCode, int keyAction, long downTime, long eventTime) {
                keys.add("long " + keyCode + " " + keyAction + " " + downTime + " " + eventTime);
            }
        }, 2);
        // With longPress false the callback gets onKeyEvent, and with true it gets onKeyLongPress.
        // The key code, action and both times pass through unchanged.
        service.hardKey.pressKey(2, 4, 1, 100L, 200L, false);
        service.hardKey.pressKey(2, 4, 0, 100L, 900L, true);
        assertEquals(Arrays.asList("press 4 1 100 200", "long 4 0 100 900"), keys);
    }

    @Test
    public void hardKeyServiceThatFailsGivesNull() throws Exception {
        // Replaces the registered service with one that throws for HARD_KEY_MANAGER and hands
        // every other type to the usual service.
        ShadowServiceManager.addBinderService("AdapterMainService", ICommon.class, new ICommon.Stub() {
            @Override
            public IBinder getService(int type) throws RemoteException {
                if (type == PlatformUtil.HARD_KEY_MANAGER) {
                    throw new RemoteException("hard key service failed");
                }
                return service.getService(type);
            }
        });
        // newInstance makes the lookup run against the throwing service. The failure leaves
        // getKeyBackService null rather than propagating the RemoteException.
        assertNull(newInstance().getKeyBackService());
    }

    @Test
    public void withoutServiceCallsReturnDefaults() throws Exception {
        // Marks AdapterMainService as unavailable, so the fresh instance finds no service at all.
        ShadowServiceManager.setServiceAvailability("AdapterMainService", false);
        platform = newInstance();
        // With no service the version getters give the empty string, not null.
        assertEquals("", platform.getSoftwareVersion());
        assertEquals("", platform.getHardwareVersion());
        // Setting the media app listener with no service must not throw.
        platform.setMediaAppListener(() -> Arrays.asList("com.example.music"));
        List<Boolean> states = new ArrayList<>();
        platform.registerScreenMuteStatusChanged(states::add);
        context.sendBroadcast(new Intent("com.ts.app.systemui.SET_SCREEN_MUTE")
                .putExtra("setScreenMute", true));
        ShadowLooper.idleMainLooper();
        // The broadcast path does not need the service, so true is still heard.
        assertEquals(Arrays.asList(true), states);
    }

    @Test
    public void changePreviewCameraLogsParameter() {
        // The test expects the parameter to be logged under the tag PlatformUtil. ShadowLog keeps
        // log lines so they can be searched afterwards.
        platform.changePreviewCamera(3);
        assertTrue(ShadowLog.getLogsForTag("PlatformUtil").stream()
                .anyMatch(log -> log.msg.equals("changePreviewCamera param=3")));
    }
}
