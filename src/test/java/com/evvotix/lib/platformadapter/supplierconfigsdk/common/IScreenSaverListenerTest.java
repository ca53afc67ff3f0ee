/*
 * Checks the binder plumbing of IScreenSaverListener. asInterface returns a local Stub as itself.
 * For a binder with no local interface, it builds a proxy whose calls are marshalled into
 * transactions and delivered to the Stub's onTransact.
 */
package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IScreenSaverListenerTest {
    @Test
    public void proxyCallsReachStubThroughTransactions() throws RemoteException {
        List<String> calls = new ArrayList<>();
        IScreenSaverListener.Stub stub = new IScreenSaverListener.Stub() {
            @Override public void onStartViews() { calls.add("start"); }
            @Override public void onDestroyViews() { calls.add("destroy"); }
        };
        // In the same-process case there is no transaction: asInterface returns the Stub object
        // itself.
        assertSame(stub, IScreenSaverListener.Stub.asInterface(stub));

        // a binder of another process: no local interface, every call is a transaction
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                // Forwards each transaction to the stub. A call goes from the proxy into a Parcel,
                // through this binder, into the stub's onTransact, and on to the overridden
                // method.
                return stub.transact(code, data, reply, flags);
            }
        };
        IScreenSaverListener proxy = IScreenSaverListener.Stub.asInterface(remote);
        assertNotSame(stub, proxy);
        assertSame(remote, proxy.asBinder());
        proxy.onStartViews();
        proxy.onDestroyViews();
        // Both calls arrive in order, which shows that each method's transaction code maps back to
        // the right method.
        assertEquals(Arrays.asList("start", "destroy"), calls);
    }
}
