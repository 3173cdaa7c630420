/*
 * Parcelable result callback that can cross process boundaries through Binder. Writing it to a
 * parcel lazily wraps this object in a ResultReceiverStub and writes that binder; reading it back
 * resolves the binder to the local interface when it lives in this process, or wraps it in a
 * ResultReceiverProxy otherwise. send forwards a code and Bundle to the attached receiver, and the
 * stub delivers incoming results to onReceiveResult.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultReceiver2 implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver2> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ResultReceiver2 resultReceiver = new ResultReceiver2();
            IBinder binder = parcel.readStrongBinder();
            int version = ResultReceiverStub.VERSION;
            ResultReceiverInterface iResultReceiver;
            if (binder == null) {
                iResultReceiver = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
                // queryLocalInterface is non-null only for a binder owned by this process, and
                // then the receiver is called directly with no transaction.
                if (localInterface != null && localInterface instanceof ResultReceiverInterface) {
                    iResultReceiver = (ResultReceiverInterface) localInterface;
                } else {
                    ResultReceiverProxy proxy = new ResultReceiverProxy();
                    proxy.mRemote = binder;
                    iResultReceiver = proxy;
                }
            }
            resultReceiver.mReceiver = iResultReceiver;
            return resultReceiver;
        }

        @Override
        public final Object[] newArray(int i) {
            return new ResultReceiver2[i];
        }
    };
    public ResultReceiverInterface mReceiver;

    /**
     * Does nothing by default; subclasses override it to handle results the stub delivers.
     */
    public void onReceiveResult(int i, Bundle bundle) {
    }

    public final void send(int i, Bundle bundle) {
        ResultReceiverInterface iResultReceiver = this.mReceiver;
        // With no receiver attached, as with a parcel holding a null binder, the result is
        // dropped; a RemoteException from the receiver is also dropped without notice.
        if (iResultReceiver != null) {
            try {
                iResultReceiver.send(i, bundle);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock stops two concurrent writes from each creating a stub, so every parcel of this
        // object carries the same binder.
        synchronized (this) {
            if (this.mReceiver == null) {
                this.mReceiver = new ResultReceiverStub(this);
            }
            parcel.writeStrongBinder(this.mReceiver.asBinder());
        }
    }
}
