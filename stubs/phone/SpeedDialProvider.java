/*
 * Stand-in, test code only: the phone's vendor speed-dial provider, content://skycontacts/speeddial.
 * Each row ties a dial key (value) to a number and to the contact's phone row (data_id).
 */
package phone;

public class SpeedDialProvider extends TableProvider {
    public SpeedDialProvider() {
        super("speeddial", "value INTEGER PRIMARY KEY, number TEXT, rawcontact_id INTEGER, data_id INTEGER");
    }
}
