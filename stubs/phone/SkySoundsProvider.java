/*
 * Stand-in, test code only: the phone's vendor sound settings, content://skysounds_set/skysounds,
 * one value per name.
 */
package phone;

public class SkySoundsProvider extends TableProvider {
    public SkySoundsProvider() {
        super("skysounds", "name TEXT PRIMARY KEY, value TEXT");
    }
}
