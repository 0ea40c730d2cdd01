/*
 * Stand-in, test code only: the phone's message store, its inbox at content://sms/inbox.
 */
package phone;

public class SmsProvider extends TableProvider {
    public SmsProvider() {
        // Only these four columns exist, unlike the phone's inbox, so querying date or thread_id
        // fails here.
        super("inbox", "_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, body TEXT, read INTEGER DEFAULT 0");
    }
}
