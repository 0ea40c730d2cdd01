package android.support.v4.view.a;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class g
{

    private static h a;
    private final Object b;

    /**
     * Runs once, when the class loads, so every instance shares the h chosen by API level 16.
     */
    static 
    {
        if (Build.VERSION.SDK_INT >= 16)
        {
            a = new i();
        } else
        {
            a = new k();
        }
    }

    public g()
    {
        // The wrapped object is built by h from this instance.
        b = a.a(this);
    }

    /**
     * Wraps an existing object as is, without calling h.
     */
    public g(Object obj)
    {
        b = obj;
    }

    public a a(int i)
    {
        return null;
    }

    public Object a()
    {
        return b;
    }

    public List a(String s, int i)
    {
        return null;
    }

    public boolean a(int i, int j, Bundle bundle)
    {
        return false;
    }
}
