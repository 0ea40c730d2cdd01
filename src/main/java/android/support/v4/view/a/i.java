package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * From API 16: a platform node provider that hands each call to the g.
 */
class i implements h
{

    public Object a(final g g1)
    {
        return new AccessibilityNodeProvider() {

            public AccessibilityNodeInfo createAccessibilityNodeInfo(int j)
            {
                a a1 = g1.a(j);
                return a1 == null ? null : (AccessibilityNodeInfo) a1.a;
            }

            public List findAccessibilityNodeInfosByText(String s, int j)
            {
                return g1.a(s, j);
            }

            public boolean performAction(int j, int l, Bundle bundle)
            {
                return g1.a(j, l, bundle);
            }
        };
    }
}
