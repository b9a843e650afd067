package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. Table Hide records where each hidden video came from (hide_name,
 * hide_path), with "'" stored as "@#".
 */
public class PageCache extends SQLiteOpenHelper {
    public PageCache(Context context) {
        // Version 1. onUpgrade is empty, so raising this leaves the existing tables as they are.
        super(context, "page_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL("CREATE TABLE Hide (id INTEGER PRIMARY KEY AUTOINCREMENT, hide_name TEXT, hide_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
