package android.support.v4.b;

import android.os.Parcel;

/**
 * The callbacks that a creator from a.a(c) hands each call to.
 */
public interface c
{

    public Object a(Parcel parcel, ClassLoader classloader);

    public Object[] a(int i);
}
