/*
 * Opens the SQLite file events.db at schema version 1 through SQLiteOpenHelper, which calls
 * onCreate the first time the file is created.
 */
package tracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event queue's database: one table of JSON values in insertion order.
 */
public final class EventDbHelper extends SQLiteOpenHelper {
    public EventDbHelper(Context context) {
        super(context, "events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // AUTOINCREMENT keeps ids increasing, so ordering by _id gives insertion order.
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // An upgrade drops all stored events before recreating the table.
        database.execSQL("DROP TABLE IF EXISTS events");
        this.onCreate(database);
    }
}
