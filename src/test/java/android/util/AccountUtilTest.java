/*
 * Checks that AccountUtil reads each account value from the registered account service and
 * forwards login page and binding calls to it. It also checks that account and event listeners
 * hear the service's broadcasts only while they are added. Both listeners record into one shared
 * list, so each test compares the full order of what was heard. The service is one instance shared
 * across tests, so tearDown removes both listeners to keep one test's listener out of the next.
 */
package android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvotix.lib.platformadapter.standin.AdapterMainServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilTest {
    private AdapterMainServiceStandIn.Account service;
    private AccountUtil account;
    /**
     * Each callback appends a string here, so the order across both listener kinds is checked
     * against a single list.
     */
    private final List<String> heard = new ArrayList<>();
    private final AccountUtil.AccountListener accountListener = new AccountUtil.AccountListener() {
        @Override public void delete(int auid, String guid) { heard.add("delete " + auid + " " + guid); }
        @Override public void login(int auid, String guid) { heard.add("login " + auid + " " + guid); }
        @Override public void bindChanged(String appName, boolean status) {
            heard.add("bind " + appName + " " + status);
        }
    };
    private final AccountUtil.EventListener eventListener = eventId -> heard.add("event " + eventId);

    @Before
    public void setUp() {
        service = AdapterMainServiceStandIn.register().account;
        account = AccountUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs after every test, including tests that already removed a listener or never added one,
     * so removing an absent listener must not fail.
     */
    @After
    public void tearDown() {
        account.removeAccountListener(accountListener);
        account.removeEventListener(eventListener);
    }

    @Test
    public void loginStateComesFromAccountService() {
        service.isLogin = true;
        service.loginAid = 12;
        service.loginUserId = "guid-1";
        service.carOwnerId = "owner-9";
        assertTrue(account.getIsLogin());
        assertEquals(12, account.getLoginAid());
        assertEquals("guid-1", account.getLoginUserId());
        assertEquals("owner-9", account.getCarOwnerId());
    }

    @Test
    public void appBindingIsReadAndNotified() {
        // The lookup is keyed by app name; a name with no entry gives null from the map.
        service.bindAccountIds.put(AccountUtil.JD_APP_NAME, "jd-77");
        assertEquals("jd-77", account.getBindAccountId(AccountUtil.JD_APP_NAME));
        // Only the argument values are checked: the service records the last app name and status
        // it was sent.
        account.notifySystemBindChanged(AccountUtil.AMAP_APP_NAME, true);
        assertEquals(AccountUtil.AMAP_APP_NAME, service.bindChangedApp);
        assertTrue(service.bindChangedStatus);
    }

    @Test
    public void loginPageRequestReachesService() {
        account.showLoginPage("qrcode", "com.example.app");
        assertEquals("qrcode", service.loginPageAction);
        assertEquals("com.example.app", service.loginPagePackage);
    }

    @Test
    public void tokensComeFromAccountService() {
        service.token = "tok";
        service.jdToken = "jd-tok";
        service.jdRefreshToken = "jd-refresh";
        // The app name passed here does not reach the service, whose getToken takes no argument,
        // so the same token comes back for any app.
        assertEquals("tok", account.getToken(AccountUtil.TAI_APP_NAME));
        assertEquals("jd-tok", account.getJDToken());
        assertEquals("jd-refresh", account.getJDRefreshToken());
    }

    @Test
    public void activationComesFromAccountService() {
        service.dinCode = "DIN-5";
        service.activationStatus = 1;
        assertEquals("DIN-5", account.getDinCode());
        assertEquals(1, account.getActivationStatus());
    }

    @Test
    public void accountChangesReachListenerUntilRemoved() {
        account.addAccountListener(accountListener);
        service.reportLogin(1, "g1");
        service.reportDelete(2, "g2");
        service.reportBindChanged(AccountUtil.IFLY_APP_NAME, false);
        account.removeAccountListener(accountListener);
        service.reportLogin(3, "g3");
        // Only the three calls made before removal are heard, and login 3 g3 is dropped.
        // IFLY_APP_NAME prints as iFly.
        assertEquals(Arrays.asList("login 1 g1", "delete 2 g2", "bind iFly false"), heard);
    }

    @Test
    public void eventsReachListenerUntilRemoved() {
        account.addEventListener(eventListener);
        service.reportEvent(AccountUtil.LOGIN_EVENT_ID);
        account.removeEventListener(eventListener);
        service.reportEvent(AccountUtil.DELETE_EVENT_ID);
        // LOGIN_EVENT_ID prints as 1. The delete event sent after removal is not heard.
        assertEquals(Arrays.asList("event 1"), heard);
    }

    @Test
    public void removingOneListenerKeepsTheOtherOnTheSharedCallback() {
        // In the first phase only the event listener stays added. BIND_EVENT_ID is heard as event
        // 3, and login 4 g4 is not heard, so removing the account listener must not cut off
        // events.
        account.addAccountListener(accountListener);
        account.addEventListener(eventListener);
        account.removeAccountListener(accountListener);
        service.reportEvent(AccountUtil.BIND_EVENT_ID);
        service.reportLogin(4, "g4");

        // In the second phase the roles swap. login 5 g5 is heard and the TOKEN_UPDATE_EVENT_ID
        // event is not, so removing the event listener must not cut off account calls.
        account.addAccountListener(accountListener);
        account.removeEventListener(eventListener);
        service.reportEvent(AccountUtil.TOKEN_UPDATE_EVENT_ID);
        service.reportLogin(5, "g5");
        assertEquals(Arrays.asList("event 3", "login 5 g5"), heard);
    }
}
