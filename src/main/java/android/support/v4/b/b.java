package android.support.v4.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A creator that reads through the callbacks, with no class loader.
 */
class b implements Parcelable.Creator
{

    final c a;

    public b(c c1)
    {
        a = c1;
    }

    public Object createFromParcel(Parcel parcel)
    {
        return a.a(parcel, null);
    }

    public Object[] newArray(int i)
    {
        return a.a(i);
    }
}
