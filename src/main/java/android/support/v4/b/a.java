package android.support.v4.b;

import android.os.Parcelable;

public class a
{

    public a()
    {
    }

    /**
     * The callbacks are passed through unchanged, and the result is always a new b.
     */
    public static Parcelable.Creator a(c parcelablecompatcreatorcallbacks)
    {
        if (android.os.Build.VERSION.SDK_INT >= 13)
        {
            e.a(parcelablecompatcreatorcallbacks);
        }
        return new b(parcelablecompatcreatorcallbacks);
    }
}
