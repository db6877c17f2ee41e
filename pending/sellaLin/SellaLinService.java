/*
 * Stub is the receiving side of this binder interface. onTransact checks the interface descriptor
 * on ordinary calls and answers descriptor queries. For call 1 it turns the incoming binder into a
 * SellaLinCallback and hands it to the enclosing service of
 * UnusedAppRestrictionsBackportService$a. Every other code goes to Binder.onTransact.
 */
package sellaLin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

/**
 * Binder interface of the unused app restrictions backport service.
 */
public interface SellaLinService extends IInterface {
    /**
     * Binder interface descriptor of this service.
     */
    String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportService"
            .replace('$', '.');

    abstract class Stub extends Binder implements SellaLinService {
        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            SellaLinCallback sellaLinCallback;
            // Codes 1 to 16777215 are the user call range. Within it, enforceInterface throws
            // SecurityException when the caller wrote another descriptor; codes outside it, such
            // as the descriptor query, skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Answers the binder's interface descriptor query
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                IBinder binder = data.readStrongBinder();
                if (binder == null) {
                    sellaLinCallback = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface(SellaLinCallback.DESCRIPTOR);
                    // A binder from this process yields its own SellaLinCallback; a remote one
                    // gives null and is wrapped in a Proxy holding it.
                    if (localInterface == null || !(localInterface instanceof SellaLinCallback)) {
                        Proxy proxy = new Proxy();
                        proxy.remote = binder;
                        sellaLinCallback = proxy;
                    } else {
                        sellaLinCallback = (SellaLinCallback) localInterface;
                    }
                }
                // Because of this cast, a Stub subclass other than
                // UnusedAppRestrictionsBackportService$a throws ClassCastException on call 1.
                UnusedAppRestrictionsBackportService$a sellaLinBackportService$a = (UnusedAppRestrictionsBackportService$a) this;
                if (sellaLinCallback != null) {
                    // Only a non-null callback leads to a() on the outer service, which reports
                    // back through it.
                    sellaLinBackportService$a.this$0.a(sellaLinCallback);
                }
                return true;
            }
        }
    }
}
