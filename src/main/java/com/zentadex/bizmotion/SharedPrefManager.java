/*
 * Stores and reads session details and app settings as key-value pairs in one private
 * SharedPreferences file. Code gets the single shared object through getInstance. Each setter
 * opens the file from the given Context, writes one value and commits. Each getter reads straight
 * from the file and returns a fixed default when the key is absent. The values live in the file
 * rather than in this object, so they survive process restarts and are shared by every Context of
 * the app.
 */
package com.zentadex.bizmotion;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static SharedPrefManager instance;
    private SharedPreferences pref;

    /**
     * Name of the preferences file. Renaming it would make every getter fall back to its default,
     * because existing values stay in the old file.
     */
    private static final String PREF_FILE = "BIZMOTION_PREF_FILE";
    /**
     * The string values, not the constant names, are the stored keys. For example, the user's full
     * name is saved under "FULL_USER_NAME", so changing a value makes any saved data unreachable.
     */
    private static final String TOKEN_ID = "TOKEN_ID";
    private static final String USER_FULL_NAME = "FULL_USER_NAME";
    private static final String USER_ID = "USER_ID";
    private static final String PERSON_ID = "PERSON_ID";
    private static final String USER_ROLL = "USER_ROLL";
    private static final String DATA_DOWNLOADED = "DATA_DOWNLOADED";
    private static final String LOGED_IN = "LOGED_IN";
    private static final String PERSON_CODE = "PERSON_CODE";
    private static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    /**
     * These keys are public so callers can pass them as syncDateName to setLastSyncDate and
     * getLastSyncDate.
     */
    public static final String LAST_SYNC_DATE_DOCTOR = "LAST_SYNC_DATE_DOCTOR";
    public static final String LAST_SYNC_DATE_CHEMIST = "LAST_SYNC_DATE_CHEMIST";
    public static final String LAST_SYNC_DATE_INSTITUTE = "LAST_SYNC_DATE_INSTITUTE";
    public static final String LAST_SYNC_DATE_DEPOT = "LAST_SYNC_DATE_DEPOT";
    public static final String LAST_SYNC_DATE_PRODUCT = "LAST_SYNC_DATE_RPODUCT";
    public static final String LAST_SYNC_DATE_SAMPLE_RPODUCT = "LAST_SYNC_DATE_SAMPLE_RPODUCT";
    public static final String LAST_SYNC_DATE_PROMOTIONAL_RPODUCT = "LAST_SYNC_DATE_PROMOTIONAL_RPODUCT";
    public static final String LAST_SYNC_DATE_COMPETITOR_RPODUCT = "LAST_SYNC_DATE_COMPETITOR_RPODUCT";
    public static final String LAST_SYNC_DATE_COMPETITORS = "LAST_SYNC_DATE_COMPETITORS";
    public static final String LAST_SYNC_DATE_ACCOMPANY = "LAST_SYNC_DATE_ACCOMPANY";
    private static final String IMAGE_COMPRESSION_RATE = "IMAGE_COMPRESSION_RATE";
    private static final String IMAGE_BROWSE_ENABLED = "IMAGE_BROWSE_ENABLED";

    public static SharedPrefManager getInstance() {
        if (instance == null) {
            instance = new SharedPrefManager();
        }
        return instance;
    }

    /**
     * commit writes to storage synchronously before returning, so the token can be read back at
     * once from any Context.
     */
    public void saveTokenID(Context context, String token) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(TOKEN_ID, token);
        editor.commit();
    }

    public String getTokenID(Context context) {
        // Returns "" when no token was saved, not null.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(TOKEN_ID, "");
    }

    public void saveUserFullName(Context context, String userFullName) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(USER_FULL_NAME, userFullName);
        editor.commit();
    }

    public String getUserFullName(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(USER_FULL_NAME, "");
    }


    public void saveUserId(Context context, String userId) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(USER_ID, userId);
        editor.commit();
    }

    public String getUserId(Context context) {
        // Unlike the name and token getters, this returns null when nothing was saved, so callers
        // must handle null.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(USER_ID, null);
    }


    public void saveUserRoll(Context context, String userRoll) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(USER_ROLL, userRoll);
        editor.commit();
    }

    public String getUserRoll(Context context) {
        // Returns null when no role was saved. TargetAndSummaryActivity shows the AM label in that
        // case.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(USER_ROLL, null);
    }

    public void savePersonId(Context context, long personId) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putLong(PERSON_ID, personId);
        editor.commit();
    }

    public long getPersonId(Context context) {
        // Returns 0 when no person ID was saved.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getLong(PERSON_ID, 0);
    }


    public void setIsDataDownloaded(Context context, boolean downloaded) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(DATA_DOWNLOADED, downloaded);
        editor.commit();
    }

    public boolean getIsDataDownloaded(Context context) {
        // Stays false until setIsDataDownloaded(context, true) has been called.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getBoolean(DATA_DOWNLOADED, false);
    }

    public void setIsLogedIn(Context context, boolean loggedIn) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(LOGED_IN, loggedIn);
        editor.commit();
    }

    public boolean getIsLogedIn(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getBoolean(LOGED_IN, false);
    }

    public void setPersonCode(Context context, String personCode) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PERSON_CODE, personCode);
        editor.commit();
    }

    public String getPersonCode(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(PERSON_CODE, "");
    }

    public void setMobileNumber(Context context, String mobileNumber) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(MOBILE_NUMBER, mobileNumber);
        editor.commit();
    }

    public String getMobileNumber(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(MOBILE_NUMBER, "");
    }

    /**
     * The key is whatever the caller passes, so any string works. If that key already holds a
     * value of another type, the typed getter for it will throw ClassCastException.
     */
    public void setLastSyncDate(Context context, String lastSyncDate, String syncDateName) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(syncDateName, lastSyncDate);
        editor.commit();
    }

    public String getLastSyncDate(Context context, String syncDateName) {
        // Returns null for a key that was never set, for example before the first sync of that
        // data set.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(syncDateName, null);
    }

    public void setImageBrowseEnabled(Context context, boolean enabled) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(IMAGE_BROWSE_ENABLED, enabled);
        editor.commit();
    }

    public boolean getImageBrowseEnabled(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getBoolean(IMAGE_BROWSE_ENABLED, false);
    }

    public void setImageCompRate(Context context, int rate) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(IMAGE_COMPRESSION_RATE, rate);
        editor.commit();
    }

    public int getImageCompressionRate(Context context) {
        // Returns 60 when no rate has been saved.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getInt(IMAGE_COMPRESSION_RATE, 60);
    }
}
