/*
 * Stand-in for media2-session's binder interface of a media controller (that artifact is not
 * served here): the interface and its Stub.asInterface, which StringUtils calls.
 */
package androidx.media2.session;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMediaController extends IInterface {
    String DESCRIPTOR = "androidx.media2.session.IMediaController";

    abstract class Stub extends Binder implements IMediaController {
        /** The local object behind the binder, or a proxy that holds a remote one; null for null. */
        public static IMediaController asInterface(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMediaController) {
                return (IMediaController) local;
            }
            return new IMediaController() {
                @Override
                public IBinder asBinder() {
                    return obj;
                }
            };
        }
    }
}
