/*
 * Stand-in, test code only: the phone's contacts provider (com.android.contacts), its phone rows
 * only: Phone.CONTENT_URI, one row by id, and Phone.CONTENT_FILTER_URI/<keyword>, which matches a
 * number containing the keyword or a name starting with it.
 *
 * The phone's SQL function KOREAN_DIALNUM_CONSONANT_MATCH(display_name, '<keys>', <keypad>) gets
 * a meaning of its own here: the initial consonant of each Hangul syllable of the name, as a key
 * of one plain keypad (below), is kept in the column consonant_keys, and the call becomes a
 * comparison of that column with the typed keys, which must begin it.
 */
package phone;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsProvider extends TableProvider {
    /** Key of each initial consonant, in Unicode order: ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ. */
    private static final String CONSONANT_KEYS = "4456650778809994678";
    private static final Pattern CONSONANT_MATCH = Pattern.compile(
            "KOREAN_DIALNUM_CONSONANT_MATCH\\(\\s*display_name\\s*,\\s*'((?:[^']|'')*)'\\s*,\\s*'[^']*'\\s*\\)");

    public ContactsProvider() {
        super("phone", "_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, data2 INTEGER, data3 TEXT,"
                + " raw_contact_id INTEGER, consonant_keys TEXT");
    }

    static String consonantKeys(String name) {
        StringBuilder keys = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (c >= 0xAC00 && c <= 0xD7A3) {
                // Every 588 code points share one initial consonant (21 vowels × 28 finals), so 홍
                // (0xD64D) gives 10829 / 588 = 18, which is ㅎ, key '8'.
                keys.append(CONSONANT_KEYS.charAt((c - 0xAC00) / 588));
            }
        }
        return keys.toString();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values.put("consonant_keys", consonantKeys(values.getAsString("display_name")));
        return super.insert(uri, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 4 && segments.get(2).equals("filter")) {
            String keyword = segments.get(3);
            selection = DatabaseUtils.concatenateWhere(selection, "replace(data1, '-', '') LIKE ? OR display_name LIKE ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                    new String[] { "%" + keyword + "%", keyword + "%" });
        } else if (segments.size() == 3) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { segments.get(2) });
        } else if (selection != null) {
            // Only a call with display_name first and a quoted third argument is rewritten; any
            // other form reaches SQLite unchanged, where the function is not defined, so the query
            // fails, unlike on the phone.
            Matcher m = CONSONANT_MATCH.matcher(selection);
            if (m.find()) {
                String keys = m.group(1).replace("''", "'");
                selection = m.replaceFirst("consonant_keys LIKE ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { keys + "%" });
            }
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
