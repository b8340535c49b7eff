/*
 * Stores the app's settings and connection details as key/value pairs in one private
 * SharedPreferences file. Each setter puts a single key into the shared editor and commits it at
 * once. Each getter reads that key back, falling back to a fixed default when it was never
 * written. getInstance hands out one lazily created object, though the public constructor lets
 * callers build others over the same file.
 */
package com.evvinor.vpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    /**
     * Created once in the constructor and reused by every setter. Because each setter commits
     * right after its put, no change waits on a later call.
     */
    SharedPreferences.Editor editor;
    /**
     * Each key must be read with the same typed getter it was written with, since
     * SharedPreferences throws ClassCastException when a key holds another type.
     */
    SharedPreferences pref;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "prefe_app";
    /**
     * These strings are the keys stored on disk, so changing one's text makes previously saved
     * data under the old key unreachable.
     */
    public static final String IS_IN_APP_PURCHASE = "isInAppPurchase";
    public static final String IS_RATING = "isRating";
    public static final String KEY_VIP_PURCHASE = "vipPurchase";
    public static final String KEY_CERTIFICATE_VERSION = "certificateVersion";
    public static final String KEY_SERVER_VERSION = "serverVersion";
    public static final String KEY_CERTIFICATE_LIST = "certificateList";
    public static final String KEY_SERVER_LIST = "serverList";
    public static final String KEY_LANGUAGE = "language";
    public static final String SELECTED_LIST = "selectedList";
    public static final String MAIN_POSITION = "mainPosition";
    public static final String SUB_POSITION = "subPosition";
    public static final String KEY_CONNECT_DISCONNECT = "connectDisconnect";
    public static final String KEY_SUBSCRIPTON_FLAG = "subscriptionFlag";
    public static final String KEY_PORT = "port";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_NAME = "name";
    public static final String KEY_M_NAME = "mName";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_COO_SERVERE = "KEY_COO_SERVERE";
    public static final String KEY_ICON = "mIcon";
    public static final String KEY_CONTRY = "mContry";
    public static final String KEY_CITY = "mCity";
    public static final String KEY_IP = "mIp";
    public static final String KEY_TYPE = "mType";
    public static final String KEY_FREE = "mFree";
    public static final String KEY_30_MINUTE = "key_30_minute";
    public static final String KEY_30_DATE = "key_30_date";
    /**
     * Static, so the first context handed to getInstance stays referenced for the life of the
     * process.
     */
    private static SessionManager sm;
    
    
    /**
     * MODE_PRIVATE limits the file to this app.
     */
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }

    /**
     * Later calls ignore their argument and return the object built on the first call.
     */
    public static SessionManager getInstance(Context activity) {
        if (sm == null) {
            sm = new SessionManager(activity);
        }
        return sm;
    }


    /**
     * commit writes to disk synchronously on the calling thread and returns whether it succeeded;
     * this and every other setter discard that result.
     */
    public void setPassword(String password) {
        editor.putString(KEY_PASSWORD, password);
        editor.commit();
    }

    public void setName(String name) {
        editor.putString(KEY_NAME, name);
        editor.commit();
    }

    public void setPort(String port) {
        editor.putString(KEY_PORT, port);
        editor.commit();
    }

    /**
     * Returns 0 until setStartTime has stored a value.
     */
    public long getStartTime() {
        return pref.getLong(KEY_START_TIME, 0);
    }

    public void setStartTime(long startTime) {
        editor.putLong(KEY_START_TIME, startTime);
        editor.commit();
    }

    public void setConnServer(String connServer) {
        editor.putString(KEY_COO_SERVERE, connServer);
        editor.commit();
    }

	/**
	 * Returns an empty string, not null, when nothing was saved; the same holds for every String
	 * getter here except getPort.
	 */
	public String getConnServer() {
		return pref.getString(KEY_COO_SERVERE, "");
	}

    public String getPassword() {
        return pref.getString(KEY_PASSWORD, "");
    }

    public String getName() {
        return pref.getString(KEY_NAME, "");
    }

    /**
     * Falls back to "80 tcp", so a fresh install reports that port text before setPort is ever
     * called.
     */
    public String getPort() {
        return pref.getString(KEY_PORT, "80 tcp");
    }

    public void setMName(String name) {
        editor.putString(KEY_M_NAME, name);
        editor.commit();
    }

    public String getMName() {
        return pref.getString(KEY_M_NAME, "");
    }

    public void setIcon(String icon) {
        editor.putString(KEY_ICON, icon);
        editor.commit();
    }

    public String getIcon() {
        return pref.getString(KEY_ICON, "");
    }

    public void setContry(String name) {
        editor.putString(KEY_CONTRY, name);
        editor.commit();
    }

    public String getContry() {
        return pref.getString(KEY_CONTRY, "");
    }

    public void setCity(String name) {
        editor.putString(KEY_CITY, name);
        editor.commit();
    }

    public String getCity() {
        return pref.getString(KEY_CITY, "");
    }

    public void setIp(String ip) {
        editor.putString(KEY_IP, ip);
        editor.commit();
    }

    public String getIp() {
        return pref.getString(KEY_IP, "");
    }

    public void setType(String type) {
        editor.putString(KEY_TYPE, type);
        editor.commit();
    }

    public String getType() {
        return pref.getString(KEY_TYPE, "");
    }

    public void setInAppPurchase(boolean status) {
        editor.putBoolean(IS_IN_APP_PURCHASE, status);
        editor.commit();
    }

    public boolean isInAppPurchase() {
        return pref.getBoolean(IS_IN_APP_PURCHASE, false);
    }

    public void setFreeVPN(boolean status) {
        editor.putBoolean(KEY_FREE, status);
        editor.commit();
    }

    /**
     * Booleans default to false here and in isInAppPurchase, but to true in isRating,
     * isConnectDisconnect and isSubscriptionFlag.
     */
    public boolean isFreeVPN() {
        return pref.getBoolean(KEY_FREE, false);
    }

	/**
	 * This value and get30Date both default to 0 until their setters run.
	 */
	public long get30Minute() {
		return pref.getLong(KEY_30_MINUTE, 0);
	}

	public void set30Minute(long minute) {
		editor.putLong(KEY_30_MINUTE, minute);
		editor.commit();
	}

	public long get30Date() {
		return pref.getLong(KEY_30_DATE, 0);
	}

	public void set30Date(long date) {
		editor.putLong(KEY_30_DATE, date);
		editor.commit();
	}

    public void setRating(boolean status) {
        editor.putBoolean(IS_RATING, status);
        editor.commit();
    }

    /**
     * Defaults to true, so before setRating is first called the flag already reads as set.
     */
    public boolean isRating() {
        return pref.getBoolean(IS_RATING, true);
    }

    public void setSelectedList(int index) {
        editor.putInt(SELECTED_LIST, index);
        editor.commit();
    }

    /**
     * Defaults to 1, not 0; on a fresh install getSelectedList returns 1 while getSubPosition
     * returns 0.
     */
    public int getSelectedList() {
        return pref.getInt(SELECTED_LIST, 1);
    }

    public void setMainPosition(int index) {
        editor.putInt(MAIN_POSITION, index);
        editor.commit();
    }

    /**
     * Defaults to 2; for example, after app data is cleared this returns 2 until setMainPosition
     * stores another index.
     */
    public int getMainPosition() {
        return pref.getInt(MAIN_POSITION, 2);
    }

    public void setSubPosition(int index) {
        editor.putInt(SUB_POSITION, index);
        editor.commit();
    }

    public int getSubPosition() {
        return pref.getInt(SUB_POSITION, 0);
    }
    
    public void setLanguage(String lang) {
    	editor.putString(KEY_LANGUAGE, lang);
    	editor.commit();
    }
    
    public String getLanguage() {
    	return pref.getString(KEY_LANGUAGE, "");
    }

    public void setConnectDisconnect(boolean connDisconn) {
        editor.putBoolean(KEY_CONNECT_DISCONNECT, connDisconn);
        editor.commit();
    }

    public boolean isConnectDisconnect() {
        return pref.getBoolean(KEY_CONNECT_DISCONNECT, true);
    }

    /**
     * The whole list is stored as one string, so each call replaces the previous list rather than
     * adding to it.
     */
    public void setServerList(String serverList) {
        editor.putString(KEY_SERVER_LIST, serverList);
        editor.commit();
    }
    
    public String getServerList() {
		return pref.getString(KEY_SERVER_LIST, "");
    	
    }

    public void setCertificateList(String certificateList) {
        editor.putString(KEY_CERTIFICATE_LIST, certificateList);
        editor.commit();
    }
    
    public String getCertificateList() {
		return pref.getString(KEY_CERTIFICATE_LIST, "");
    	
    }

    public void setCertificateVersion(int version) {
        editor.putInt(KEY_CERTIFICATE_VERSION, version);
        editor.commit();
    }
    
    /**
     * Both version getters return 0 until a version has been set.
     */
    public int getCertificateVersion() {
		return pref.getInt(KEY_CERTIFICATE_VERSION, 0);
    	
    }

    public void setServerVersion(int version) {
        editor.putInt(KEY_SERVER_VERSION, version);
        editor.commit();
    }
    
    public int getServerVersion() {
		return pref.getInt(KEY_SERVER_VERSION, 0);
    	
    }

    /**
     * Defaults to 1 rather than 0, so the first read on a fresh install returns 1.
     */
    public long getVipPurchaseShow() {
        return pref.getLong(KEY_VIP_PURCHASE, 1);
    }

    public void setVipPurchaseShow(long count) {
        editor.putLong(KEY_VIP_PURCHASE, count);
        editor.commit();

    }

    public void setSubscriptionFlag(boolean status) {
        editor.putBoolean(KEY_SUBSCRIPTON_FLAG, status);
        editor.commit();
    }

    public boolean isSubscriptionFlag() {
        return pref.getBoolean(KEY_SUBSCRIPTON_FLAG, true);
    }


}
