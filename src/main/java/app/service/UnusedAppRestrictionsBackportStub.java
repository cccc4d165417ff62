/*
 * Receives Binder calls for the unused-app-restrictions backport service interface. Transaction
 * code 1 checks the interface token, reads a callback binder, and turns it into a local object or
 * a proxy. It then hands that callback to the enclosing service instance reached through
 * UnusedAppRestrictionsBackportService$a. The 1598968902 code is answered by writing the
 * descriptor string, and every other code goes to Binder's default handling.
 */
package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

import app.callback.UnusedAppRestrictionsCallback;

public abstract class UnusedAppRestrictionsBackportStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    public UnusedAppRestrictionsBackportStub() {
        // Attaching under the descriptor lets queryLocalInterface with the same string return this
        // object directly to callers in the same process.
        attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            if (i == 1598968902) {
                parcel2.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
                return true;
            }
            return super.onTransact(i, parcel, parcel2, i2);
        }
        // enforceInterface throws a SecurityException when the caller did not write the matching
        // descriptor token first, so the callback is never read from a mismatched parcel.
        parcel.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        IBinder readStrongBinder = parcel.readStrongBinder();
        UnusedAppRestrictionsCallback unusedAppRestrictionsCallback = null;
        if (readStrongBinder != null) {
            // A callback from the same process is used directly. A remote binder, or a local
            // object of another type, is wrapped in the proxy instead.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof UnusedAppRestrictionsCallback)) {
                unusedAppRestrictionsCallback = new UnusedAppRestrictionsCallbackProxy(readStrongBinder);
            } else {
                unusedAppRestrictionsCallback = (UnusedAppRestrictionsCallback) queryLocalInterface;
            }
        }
        // The cast assumes this stub is always the service's inner
        // UnusedAppRestrictionsBackportService$a class. The work is sent to its outer instance
        // through this$0.
        UnusedAppRestrictionsBackportService$a unusedAppRestrictionsBackportService$a = (UnusedAppRestrictionsBackportService$a) this;
        // A null callback binder is still answered with true, but no work is done; otherwise the
        // service answers through the callback.
        if (unusedAppRestrictionsCallback != null) {
            unusedAppRestrictionsBackportService$a.this$0.a(unusedAppRestrictionsCallback);
        }
        return true;
    }
}
