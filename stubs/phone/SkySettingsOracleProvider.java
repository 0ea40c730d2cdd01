/*
 * Stand-in, test code only: the phone's vendor settings store,
 * content://com.almero.apps.SkySetting.SkySettingsOracle; inserting a name again replaces its value.
 */
package phone;

public class SkySettingsOracleProvider extends TableProvider {
    public SkySettingsOracleProvider() {
        super("settings", "_name TEXT PRIMARY KEY, _value TEXT, _isPro TEXT");
    }
}
