/*
 * A two-method callback interface carried over Android Binder: a caller signals that views start
 * or are destroyed, and the receiver runs its own implementation. Stub is the receiving side; it
 * maps each incoming transaction code to onStartViews or onDestroyViews. Proxy is the calling
 * side; it packs the interface token and sends the matching code one-way. asInterface picks
 * between the two, so callers always go through the same IScreenSaverListener type whether the
 * receiver is local or remote.
 */
package com.evvotix.lib.platformadapter.supplierconfigsdk.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/***
 * 屏保视图启动与销毁的回调接口
 */
 public interface IScreenSaverListener extends IInterface {

    public void onStartViews() throws RemoteException;

    public void onDestroyViews() throws RemoteException;


    public abstract static class Stub extends Binder implements IScreenSaverListener {
        /**
         * Both sides must use this same string, because the token that Proxy writes is checked
         * against it in onTransact.
         */
        private static final String DESCRIPTOR = "com.evvotix.lib.platformadapter.supplierconfigsdk.common.IScreenSaverListener";

	   /**
	    * Proxy and onTransact must agree on these codes; renumbering only one side would route a
	    * call to the wrong method or to the default branch.
	    */
	   static final int TRANSACTION_onStartViews = IBinder.FIRST_CALL_TRANSACTION;
	   static final int TRANSACTION_onDestroyViews = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The constructor's attachInterface is what lets queryLocalInterface find a receiver in
         * the same process, so such calls skip parceling; a null binder gives null, and any other
         * binder is wrapped in a Proxy.
         */
        public static IScreenSaverListener asInterface(IBinder obj) {
            
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IScreenSaverListener))) {
                return (IScreenSaverListener) iin;
            }
            return new IScreenSaverListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStartViews: {
                    // Rejects a parcel whose token is not this DESCRIPTOR before any callback
                    // runs.
                    data.enforceInterface(DESCRIPTOR);
						 // Nothing is written to reply, since Proxy sends these calls one-way with
						 // a null reply parcel.
						 this.onStartViews();
                    return true;
                }
                case TRANSACTION_onDestroyViews: {
                    data.enforceInterface(DESCRIPTOR);
						 this.onDestroyViews();
                    return true;
                }
                // Unknown codes fall back to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IScreenSaverListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStartViews() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
						  // FLAG_ONEWAY makes transact return without waiting for the receiver, so
						  // a failure inside the remote onStartViews is not reported back here.
						  mRemote.transact(Stub.TRANSACTION_onStartViews, _data, null, FLAG_ONEWAY);
                } finally {
                    // The parcel goes back to the pool in finally, even when transact throws.
                    _data.recycle();
                }
            }

            @Override
            public void onDestroyViews() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
						  mRemote.transact(Stub.TRANSACTION_onDestroyViews,
											 _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
