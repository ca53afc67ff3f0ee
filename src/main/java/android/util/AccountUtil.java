/*
 * Wraps a remote account service in a lazily created singleton, so callers get plain getters
 * instead of handling binder calls. The service handle is obtained once, through PlatformUtil,
 * when the instance is built. Each getter returns a fixed default (false, 0 or an empty string)
 * when that handle is null or the remote call throws RemoteException. Notifications from the
 * service arrive on one shared remote callback stub, which forwards them to at most one
 * AccountListener and one EventListener kept in fields. Adding either listener registers that stub
 * with the service, and the stub is unregistered only after both listeners have been cleared.
 */
package android.util;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IAccount;
import com.evvotix.lib.platformadapter.supplierconfigsdk.common.IAccountCallback;

public class AccountUtil {
    /**
     * Ids an EventListener may receive; onEvent forwards whatever int the remote side sends and
     * never checks it against these values.
     */
    public static final int LOGIN_EVENT_ID = 1;
    public static final int DELETE_EVENT_ID = 2;
    public static final int BIND_EVENT_ID = 3;
    public static final int ACTIVATION_EVENT_ID = 4;
    public static final int TOKEN_UPDATE_EVENT_ID = 5;

    /**
     * Receives login, deletion and bind changes relayed from mAccountCallback. Only one instance
     * is held at a time.
     */
    public interface AccountListener {
        void delete(int auid, String guid);
        void login(int auid, String guid);
        void bindChanged(String appName, boolean bindStatus);
    }
    /**
     * Receives the numeric events relayed from mAccountCallback; independent of AccountListener,
     * but it shares the same remote registration.
     */
    public interface EventListener {
        void onEvent(int eventId);
    }
    /**
     * Single slots rather than lists: each add replaces the previous listener, and each remove
     * clears the slot whatever listener is passed.
     */
    private AccountListener mAccountListener;
    private EventListener mEventListener;
    private static final String TAG = "AccountUtil";
    private static AccountUtil sInstance = null;
    /**
     * Set only in the constructor; if the lookup gave null, every method below falls back to its
     * default and no later lookup is ever tried.
     */
    private IAccount mService;

    public static final String JD_APP_NAME = "JD";
    public static final String AMAP_APP_NAME = "AMap";
    public static final String TAI_APP_NAME = "TAI";
    public static final String IFLY_APP_NAME = "iFly";

    /**
     * The class lock makes concurrent first calls build one instance. Only the context of the very
     * first call is used; contexts passed later are ignored.
     */
    public static AccountUtil getInstance(Context context) {
        synchronized(AccountUtil.class) {
            if (sInstance == null) {
                sInstance = new AccountUtil(context);
            }
        }
        return sInstance;
    }

    private AccountUtil(Context context) {
        // PlatformUtil asks its common service for the account manager binder on each call, so the
        // handle kept here is fixed for this instance's lifetime.
        mService = PlatformUtil.getInstance(context).getAccountService();
        if (mService == null) {
            Log.e(TAG, "getAccountService NULL!!!");
        }
    }

    /**
     * Sends null as the argument to the remote query. False is returned both when logged out and
     * when the service is unreachable or throws.
     */
    public boolean getIsLogin() {
        boolean islogin = false;
        if (mService != null) {
            try {
                islogin = mService.getIsLogin(null);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getIsLogin : " + islogin);
        return islogin;
    }

    /**
     * Returns 0 when the service is missing or the call fails.
     */
    public int getLoginAid() {
        int aid = 0;
        if (mService != null) {
            try {
                aid = mService.getLoginAid();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getLoginAid : " + aid);
        return aid;
    }

    /**
     * Empty string on a missing service or failed call; otherwise the remote value is returned as
     * received.
     */
    public String getLoginUserId() {
        String guid = "";
        if (mService != null) {
            try {
                guid = mService.getLoginUserId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getLoginUserId : " + guid);
        return guid;
    }

    public String getCarOwnerId() {
        String caid = "";
        if (mService != null) {
            try {
                caid = mService.getCarOwnerId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getCarOwnerId : " + caid);
        return caid;
    }



    /**
     * appName is forwarded unchanged to the service; an empty string comes back if the service is
     * missing or throws.
     */
    public String getBindAccountId(String appName) {
        String guid = "";
        if (mService != null) {
            try {
                guid = mService.getBindAccountId(appName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getBindAccountId : " + guid);
        return guid;
    }

    /**
     * Fire and forget: a failure is only printed, and the caller gets no signal that the
     * notification was lost.
     */
    public void notifySystemBindChanged(String appName, boolean status) {
        Log.i(TAG, "notifySystemBindChanged : " + appName + " : " + status);
        if (mService != null) {
            try {
                mService.notifySystemBindChanged(appName,status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both arguments are passed through untouched; nothing is returned, and a RemoteException is
     * only printed.
     */
    public void showLoginPage(String action,String appPackageName) {
        Log.i(TAG, "showLoginPage : " + action + " : " + appPackageName);
        if (mService != null) {
            try {
                mService.showLoginPage(action,appPackageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public String getToken(String appName) {
        String token = "";
        if (mService != null) {
            try {
                token = mService.getToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Logs only whether the token is empty, never the token text itself.
        Log.i(TAG, "getToken appName -> " + appName + " token empty -> " + TextUtils.isEmpty(token));
        return token;
    }

    /**
     * Same shape as getToken: empty string on failure, and the log records emptiness rather than
     * the value.
     */
    public String getJDToken() {
        String jdToken = "";
        if (mService != null) {
            try {
                jdToken = mService.getJDToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getJDToken empty : " + TextUtils.isEmpty(jdToken));
        return jdToken;
    }

    /**
     * Empty string on failure; only emptiness is logged.
     */
    public String getJDRefreshToken() {
        String jdRefreshToken = "";
        if (mService != null) {
            try {
                jdRefreshToken = mService.getJDRefreshToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getJDRefreshToken empty : " + TextUtils.isEmpty(jdRefreshToken));
        return jdRefreshToken;
    }

    /**
     * Returns an empty string when the service is missing or the call fails.
     */
    public String getDinCode() {
        String code = "";
        if (mService != null) {
            try {
                code = mService.getDinCode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getDinCode : " + code);
        return code;
    }

    /**
     * Returns 0 when the service is missing or the call fails, so that value also covers the
     * unreachable case.
     */
    public int getActivationStatus() {
        int status = 0;
        if (mService != null) {
            try {
                status = mService.getActivationStatus();
            } catch (RemoteException e) {
                e.printStackTrace();

            }
        }
        Log.i(TAG, "getActivationStatus : " + status);
        return status;
    }

    /**
     * Stores the listener, then registers the shared stub on every call. Repeated adds therefore
     * register the same stub again, and the service decides how it handles the duplicate.
     */
    public void addAccountListener(AccountListener listener) {
        Log.i(TAG, "addAccountListener : " + listener);
        mAccountListener = listener;
        if (mService != null) {
            try {
                mService.addAccountListener(mAccountCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The argument is only logged; whichever account listener is set is cleared.
     */
    public void removeAccountListener(AccountListener listener) {
        Log.i(TAG, "removeAccountListener : " + listener);
        mAccountListener = null;
        // The remote callback is shared with the event listener; keep it while that one is set
        if (mService != null && mEventListener == null) {
            try {
                mService.removeAccountListener(mAccountCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also registers mAccountCallback, because events and account changes arrive through the same
     * remote stub.
     */
    public void addEventListener(EventListener listener) {
        Log.i(TAG, "addEventListener : " + listener);
        mEventListener = listener;
        if (mService != null) {
            try {
                mService.addAccountListener(mAccountCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void removeEventListener(EventListener listener) {
        Log.i(TAG, "removeEventListener : " + listener);
        mEventListener = null;
        // Mirror of removeAccountListener: the stub stays registered while an account listener is
        // still set.
        if (mService != null && mAccountListener == null) {
            try {
                mService.removeAccountListener(mAccountCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remote service calls this binder stub. Each method copies the listener field into a local
     * before the null check, so a concurrent remove cannot null it between the check and the call.
     */
    private IAccountCallback mAccountCallback = new IAccountCallback.Stub() {
        @Override
        public void delete(int auid, String guid) throws RemoteException {
            Log.i(TAG, "IAccountCallback delete : " + auid + " " + guid);
            AccountListener listener = mAccountListener;
            if (listener != null) {
                listener.delete(auid, guid);
            }
        }

        @Override
        public void login(int auid, String guid) throws RemoteException {
            Log.i(TAG, "IAccountCallback login : " + auid + " " + guid);
            AccountListener listener = mAccountListener;
            if (listener != null) {
                listener.login(auid, guid);
            }
        }

        @Override
        public void bindChanged(String appName, boolean status) throws RemoteException {
            Log.i(TAG, "IAccountCallback bindChanged : " + appName + " " + status);
            AccountListener listener = mAccountListener;
            if (listener != null) {
                listener.bindChanged(appName, status);
            }
        }

        // Routed to mEventListener, not mAccountListener; the id is passed through without
        // validation.
        @Override
        public void onEvent(int eventId) throws RemoteException {
            Log.i(TAG, "IAccountCallback onEvent : " + eventId);
            EventListener listener = mEventListener;
            if (listener != null) {
                listener.onEvent(eventId);
            }
        }
    };

    }
