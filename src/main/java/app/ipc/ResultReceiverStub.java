/*
 * Service side of the result interface: a Binder registered under the shared descriptor that
 * decodes transaction 1 into a code and optional Bundle and hands them to its ResultReceiver2's
 * onReceiveResult.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements ResultReceiverInterface {
    public static final int VERSION;
    public final ResultReceiver2 receiver;

    static {
        VERSION = 0;
    }

    public ResultReceiverStub(ResultReceiver2 resultReceiver) {
        super();
        this.receiver = resultReceiver;
        // attachInterface lets queryLocalInterface return this stub within the same process, which
        // ResultReceiver2's CREATOR uses to skip the proxy.
        attachInterface(this, ResultReceiverInterface.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void send(int i, Bundle bundle) {
        this.receiver.onReceiveResult(i, bundle);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ResultReceiverInterface.DESCRIPTOR;
        // Codes 1 through 16777215 are the range for user transactions, so the caller's interface
        // token is checked only for those.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // Interface descriptor query
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        // Any code other than 1 or the descriptor query goes to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        int resultCode = data.readInt();
        Parcelable.Creator creator = Bundle.CREATOR;
        // The first int read after the code mirrors the proxy's presence flag: 0 means a null
        // Bundle, anything else means a Bundle follows, so this order must stay in step with
        // ResultReceiverProxy.send.
        send(resultCode, (Bundle) (data.readInt() != 0 ? creator.createFromParcel(data) : null));
        return true;
    }
}
