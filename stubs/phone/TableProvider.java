/*
 * Stand-in, test code only: the common part of the phone's content providers below. Each keeps
 * one SQLite table in memory; the app's own selections and sort orders reach SQLite as they are.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public abstract class TableProvider extends ContentProvider {
    protected SQLiteDatabase db;
    protected final String table;
    private final String columns;

    protected TableProvider(String table, String columns) {
        this.table = table;
        this.columns = columns;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
        return true;
    }

    /**
     * The uri is ignored, so a row uri reaches the whole table, unlike the phone's message store.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * A row with the same key as an existing one replaces it.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No change here notifies a ContentObserver, unlike the phone's message store.
        return ContentUris.withAppendedId(uri, db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
