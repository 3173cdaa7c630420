/*
 * Binder interface with a single method, send, taking a result code and an optional Bundle;
 * ResultReceiverStub and ResultReceiverProxy implement it.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {

    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void send(int i, Bundle bundle) throws RemoteException;
}
