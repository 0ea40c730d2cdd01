/*
 * Stand-in, test code only: the phone's call log, content://call_log/calls, with the phone's own
 * column type_ex (0 and 4 mark voice calls).
 */
package phone;

public class CallLogProvider extends TableProvider {
    public CallLogProvider() {
        super("calls", "_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, type INTEGER, new INTEGER DEFAULT 0,"
                + " date INTEGER, type_ex INTEGER DEFAULT 0");
    }
}
