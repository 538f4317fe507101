/*
 * Subclasses build a request with createRequestParcel, which writes the interface token first,
 * then add their arguments and pass the parcel to transactRequest. That call consumes the request
 * parcel and hands back a reply that the caller must recycle.
 */
package installreferrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base binder proxy for the install referrer service: writes the service's interface token
 * and sends transaction 1.
 */
public abstract class InstallReferrerServiceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InstallReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final Parcel transactRequest(Parcel parcel) throws RemoteException {
        Parcel data = parcel;
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(1, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so a
            // returned reply is positioned past that header.
            reply.readException();
        } catch (RuntimeException e) {
            // The caller never receives the reply on this path, so it is recycled here; the
            // request is recycled in every case by the finally block.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
