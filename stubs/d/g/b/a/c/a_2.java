/*
 * Stand-in for Google Play services' object wrapper binder interface, under the short names the
 * app calls: the interface and a_3.r1, which turns a binder into one.
 */
package d.g.b.a.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class a_3 extends Binder implements a_2 {
        /** The local object behind the binder, or a proxy that holds a remote one; null for null. */
        public static a_2 r1(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return obj;
                }
            };
        }
    }
}
