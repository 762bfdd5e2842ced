/*
 * One lazily made instance owns a SQLiteOpenHelper. Save, update and delete write rows built by
 * values(), and queryDownBy rebuilds a DownInfo from a row, without its listener, since the table
 * has no column for it.
 */
package com.download.lucky.happy.fancy.network.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownInfo;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownState;

/**
 * Keeps the download records in a SQLite table, one row per record id, so a download can resume
 * after the app restarts.
 */
public class DbDownUtil {
    private static final String TABLE = "down_info";
    private static DbDownUtil instance;
    private final SQLiteOpenHelper helper;

    private DbDownUtil(Context context) {
        // Schema version 1 with an empty onUpgrade, so raising the version would leave the
        // existing table as it is.
        helper = new SQLiteOpenHelper(context, "down_info.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, save_path TEXT,"
                        + " read_length INTEGER, count_length INTEGER, state INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized so two threads cannot each build a helper; it opens the database with
     * StoreApplication's context.
     */
    public static synchronized DbDownUtil getInstance() {
        if (instance == null) {
            instance = new DbDownUtil(StoreApplication.getContext());
        }
        return instance;
    }

    public void save(DownInfo info) {
        // Replace on conflict makes save an upsert: saving a record whose id is already stored
        // overwrites that whole row.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(DownInfo info) {
        // Changes only an existing row. For an id not yet saved it writes nothing, so a record's
        // first write has to go through save.
        helper.getWritableDatabase().update(TABLE, values(info), "id = ?", new String[]{String.valueOf(info.getId())});
    }

    public void deleteDowninfo(DownInfo info) {
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(info.getId())});
    }

    /**
     * The record kept under this id, or null.
     */
    public DownInfo queryDownBy(long id) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "id = ?", new String[]{String.valueOf(id)},
                null, null, null);
        try {
            // No row for the id gives null rather than an empty record.
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownInfo info = new DownInfo(cursor.getString(cursor.getColumnIndexOrThrow("url")));
            info.setId(id);
            info.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
            info.setReadLength(cursor.getLong(cursor.getColumnIndexOrThrow("read_length")));
            info.setCountLength(cursor.getLong(cursor.getColumnIndexOrThrow("count_length")));
            // A stored number outside the enum comes back as START.
            info.setState(DownState.of(cursor.getInt(cursor.getColumnIndexOrThrow("state"))));
            return info;
        } finally {
            // Closed in finally, so the cursor is released both on the null return and when a
            // column is missing.
            cursor.close();
        }
    }

    private static ContentValues values(DownInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("url", info.getUrl());
        values.put("save_path", info.getSavePath());
        values.put("read_length", info.getReadLength());
        values.put("count_length", info.getCountLength());
        // Stored by ordinal, so reordering or inserting DownState constants changes what existing
        // rows mean.
        values.put("state", info.getState().ordinal());
        return values;
    }
}
