package android.support.v4.view.a;

/**
 * Wraps one platform node.
 */
public class a
{

    final Object a;

    public a(Object obj)
    {
        a = obj;
    }
}
