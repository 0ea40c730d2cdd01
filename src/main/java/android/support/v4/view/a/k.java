package android.support.v4.view.a;

/**
 * Before API 16 the platform has no node provider, so nothing is built.
 */
class k implements h
{

    public Object a(g g1)
    {
        return null;
    }
}
