package com.velbelio.common.utils.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbelio.common.utils.DBLog;

/**
 * Key-value storage on SharedPreferences. putObject keeps an object as JSON together with its class
 * name, so getObject gives back an object of the same class (a bean, a String, ...).
 */
public class SharePFactory {
    private static final String TAG = "SharePFactory";
    private static final String NAME = "share_data";
    private static SharePFactory instance;

    private Context context;
    private SharedPreferences sp;
    private Gson gson = new Gson();

    public SharePFactory(Context context) {
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharePFactory getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SharePFactory(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putObject(String key, Object object) {
        if (object == null) {
            removeKey(key);
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("class", object.getClass().getName());
        json.add("data", gson.toJsonTree(object));
        sp.edit().putString(key, json.toString()).apply();
    }

    /**
     * null when nothing is stored under key
     */
    public Object getObject(String key) {
        String str = sp.getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            JsonObject json = JsonParser.parseString(str).getAsJsonObject();
            return gson.fromJson(json.get("data"), Class.forName(json.get("class").getAsString()));
        } catch (Exception e) {
            DBLog.e(TAG, "getObject " + key + ":" + e.getMessage());
            return null;
        }
    }

    public void removeKey(String key) {
        sp.edit().remove(key).apply();
    }
}
