package android.support.v4.view.a;

/**
 * Builds the platform object that a g wraps.
 */
interface h
{

    public Object a(g g1);
}
