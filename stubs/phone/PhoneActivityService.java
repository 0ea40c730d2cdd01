/*
 * Stand-in, test code only: the phone's activity service for the two calls that the simple
 * settings make of it, reached through ActivityManagerNative.getDefault() (a Robolectric shadow
 * set in robolectric.properties). It holds the phone's configuration, whose font scale follows
 * the system setting font_scale (1.0 when unset), returns it, and keeps an updated one, writing
 * its font scale back to font_scale as the phone does. PhoneHost sets it up.
 */
package phone;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
public class PhoneActivityService {
    private static IActivityManager service;

    static void setUp(Context context) {
        ContentResolver cr = context.getContentResolver();
        Configuration config = new Configuration(context.getResources().getConfiguration());
        service = (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[] { IActivityManager.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getConfiguration":
                        config.fontScale = Settings.System.getFloat(cr, Settings.System.FONT_SCALE, 1.0f);
                        return new Configuration(config);
                    case "updatePersistentConfiguration":
                        // The whole configuration is only stored here, unlike the platform, which
                        // applies it to the device; only its font scale has any effect beyond this
                        // proxy.
                        config.setTo((Configuration) args[0]);
                        Settings.System.putFloat(cr, Settings.System.FONT_SCALE, config.fontScale);
                        return null;
                    default:
                        // Unlike the platform's activity manager, which serves all of its methods,
                        // this proxy throws for any method other than these two.
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    @Implementation
    protected static IActivityManager getDefault() {
        return service;
    }
}
