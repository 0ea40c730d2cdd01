package android.support.v4.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * From API 13: a creator that also passes the class loader through to the callbacks.
 */
class e
{

    static Parcelable.Creator a(final c c1)
    {
        return new Parcelable.ClassLoaderCreator() {

            public Object createFromParcel(Parcel parcel, ClassLoader classloader)
            {
                return c1.a(parcel, classloader);
            }

            public Object createFromParcel(Parcel parcel)
            {
                return c1.a(parcel, null);
            }

            public Object[] newArray(int i)
            {
                return c1.a(i);
            }
        };
    }
}
