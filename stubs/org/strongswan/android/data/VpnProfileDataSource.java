/*
 * Replacement for strongSwan's VpnProfileDataSource: VPN profiles kept in the app's SQLite
 * database "strongswan.db", table "vpnprofile". Values always go in as parameters.
 */
package org.strongswan.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

/**
 * Keeps profiles in one SQLite table: open() makes the helper and writable database once, close()
 * drops both, and insert, delete and lookup need an open database in between. A lookup turns the
 * first matching row into a new VpnProfile, or gives null.
 */
public class VpnProfileDataSource {
    private static final String DATABASE_NAME = "strongswan.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "vpnprofile";
    private static final String KEY_ID = "_id";
    private static final String KEY_UUID = "_uuid";
    private static final String KEY_NAME = "name";
    private static final String KEY_GATEWAY = "gateway";
    private static final String KEY_VPN_TYPE = "vpn_type";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String[] COLUMNS = {
            KEY_ID, KEY_UUID, KEY_NAME, KEY_GATEWAY, KEY_VPN_TYPE, KEY_USERNAME, KEY_PASSWORD};

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_UUID + " TEXT UNIQUE, "
                    + KEY_NAME + " TEXT, "
                    + KEY_GATEWAY + " TEXT, "
                    + KEY_VPN_TYPE + " TEXT NOT NULL, "
                    + KEY_USERNAME + " TEXT, "
                    + KEY_PASSWORD + " TEXT)");
        }

        /**
         * Empty, so raising DATABASE_VERSION would leave an existing table as it is.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private final Context context;
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public VpnProfileDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    public void open() {
        if (helper == null) {
            helper = new DatabaseHelper(context);
            database = helper.getWritableDatabase();
        }
    }

    public void close() {
        if (helper != null) {
            helper.close();
            helper = null;
            database = null;
        }
    }

    /** Stores the profile and gives it its row id (left as it was if the insert failed). */
    public void insertProfile(VpnProfile profile) {
        ContentValues values = new ContentValues();
        values.put(KEY_UUID, profile.getUuid().toString());
        values.put(KEY_NAME, profile.getName());
        values.put(KEY_GATEWAY, profile.getGateway());
        values.put(KEY_VPN_TYPE, profile.getVpnType().name());
        values.put(KEY_USERNAME, profile.getUsername());
        values.put(KEY_PASSWORD, profile.getPassword());
        long id = database.insert(TABLE, null, values);
        if (id != -1) {
            profile.setId(id);
        }
    }

    public void deleteVpnProfile(VpnProfile profile) {
        database.delete(TABLE, KEY_ID + " = ?", new String[]{String.valueOf(profile.getId())});
    }

    public VpnProfile getVpnProfile(long id) {
        return query(KEY_ID + " = ?", String.valueOf(id));
    }

    public VpnProfile getVpnProfile(String uuid) {
        return query(KEY_UUID + " = ?", uuid);
    }

    private VpnProfile query(String selection, String arg) {
        try (Cursor cursor = database.query(TABLE, COLUMNS, selection, new String[]{arg},
                null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            VpnProfile profile = new VpnProfile();
            profile.setId(cursor.getLong(0));
            profile.setUuid(UUID.fromString(cursor.getString(1)));
            profile.setName(cursor.getString(2));
            profile.setGateway(cursor.getString(3));
            // A stored type name that no VpnType constant has makes valueOf throw
            // IllegalArgumentException.
            profile.setVpnType(VpnType.valueOf(cursor.getString(4)));
            profile.setUsername(cursor.getString(5));
            profile.setPassword(cursor.getString(6));
            return profile;
        }
    }
}
