/*
 * Reads and writes user, ad, font and favourite settings in one private SharedPreferences file
 * named by Const.PREF_NAME. Every setter opens an editor and calls commit, which writes
 * synchronously before returning, so a later getter sees the value at once. The two favourite
 * lists are stored as JSON strings through Gson: each add or remove loads the whole list, changes
 * it in memory and writes it back, so the last write replaces the whole list. Logout removes the
 * account keys and sets a logged_in flag to false.
 */
package com.quick.kannadnews.Extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quick.kannadnews.model.ListViewItem;
import com.quick.kannadnews.model.NewsModel;

import java.util.ArrayList;

public class PreferenceHelper {

    private final String USER_ID = "user_id";
    private final String USER_NAME = "user_name";
    private final String EMAIL = "email";
    private final String PASSWORD = "password";
    private final String PROFILE_PICTURE = "profile_picture";
    private final String AD = "ad";
    public static final String AD1 = "ad1";
    public static final String AD2 = "ad2";

    private final String FONT_SIZE = "font_size";
    private final String Version_Code = "version_code";
    private final String Update_Version = "update_version";
    String FeeddataEng = "feedeng";
    private final String SIGNUP_TYPE = "signup_type";
    private final String USER_TYPE = "user_type";

    /**
     * Replaced by Logout when the file is reopened.
     */
    private SharedPreferences app_prefs;
    /**
     * Kept only so Logout can reopen the preferences file.
     */
    private Context context;
    public static final String FAVORITESNews = "Favoritenews";
    public static final String more1 = "more";
    public static final String FAVORITES = "Favorite";
    private final String LIVE_CHANNEL = "live_channel";
    private final String CHANNEL_ID = "channel_id";
    private final String PROFILE_UPDATE = "profile_update";

    public PreferenceHelper(Context context) {
        app_prefs = context.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE);
        this.context = context;
    }

    public void putmore(String more) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(more1, more);
        // commit blocks until the file is written; every setter here follows the same pattern.
        edit.commit();
    }

    public String getmore() {
        return app_prefs.getString(more1, "");
    }

    public void putAd1(String Ad1) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(AD1, Ad1);
        edit.commit();
    }

    public String getAd1() {
        return app_prefs.getString(AD1, "");
    }

    public void putAd2(String Ad2) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(AD2, Ad2);
        edit.commit();
    }

    public String getAd2() {
        return app_prefs.getString(AD2, "");
    }

    public void putAd(String Ad) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(AD, Ad);
        edit.commit();
    }

    public String getAd() {
        return app_prefs.getString(AD, "");
    }

    /**
     * Returns null when unset, whereas getUserId returns an empty string.
     */
    public String getProfilePicture() {
        return app_prefs.getString(PROFILE_PICTURE, null);
    }

    public void putProfilePicture(String profile_url) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(PROFILE_PICTURE, profile_url);
        edit.commit();
    }

    public void putUserName(String user_name) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(USER_NAME, user_name);
        edit.commit();
    }

    public String getUserName() {
        return app_prefs.getString(USER_NAME, null);
    }

    public void putUpdate_Version(String update_version) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(Update_Version, update_version);
        edit.commit();
    }

    public void putPassword(String password) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(PASSWORD, password);
        edit.commit();
    }

    public String getPassword() {
        return app_prefs.getString(PASSWORD, null);
    }

    public String getUserId() {
        return app_prefs.getString(USER_ID, "");
    }

    public void putUserId(String user_id) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(USER_ID, user_id);
        edit.commit();
    }

    public void putEmail(String email) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(EMAIL, email);
        edit.commit();
    }

    public String getEmail() {
        return app_prefs.getString(EMAIL, null);
    }

    public void putSignup_type(String signup_type) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(SIGNUP_TYPE, signup_type);
        edit.commit();
    }

    public String getSignup_type() {
        return app_prefs.getString(SIGNUP_TYPE, null);
    }

    /**
     * putString with a null value removes that key, so each call below deletes an account entry.
     * Keys not named here, such as password, ads and font size, keep their values.
     */
    public void Logout() {
        putProfilePicture(null);
        putUserId(null);
        putUserName(null);
        putSignup_type(null);
        putEmail(null);
        putProfilePicture(null);
        app_prefs.edit().clear();

        app_prefs = context.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = app_prefs.edit();
        // This class writes logged_in here but has no getter for it.
        editor1.putBoolean("logged_in", false);
        editor1.commit();
    }

    public void putFont_size(int size) {
        app_prefs.edit().putInt(FONT_SIZE, size).commit();
    }

    public int getFont_size() {
        // Defaults to 2, which the list adapters map to text sizes 16 and 14.
        return app_prefs.getInt(FONT_SIZE, 2);
    }

    public String getLivechannel() {
        // Falls back to the API base URL when no channel was stored.
        return app_prefs.getString(LIVE_CHANNEL, Const.URL);
    }

    public String getChannelid() {
        return app_prefs.getString(CHANNEL_ID, "");
    }

    public void setProfileUpdate(boolean update) {
        app_prefs.edit().putBoolean(PROFILE_UPDATE, update).commit();
    }

    // Favourite news, kept as JSON; null while nothing is stored.
    public ArrayList<ListViewItem> getFavoritesnews(Context context) {
        String json = app_prefs.getString(FAVORITESNews, null);
        // The anonymous TypeToken subclass keeps the generic element type at runtime so Gson
        // builds ListViewItem objects instead of maps.
        return json == null ? null : new Gson().<ArrayList<ListViewItem>>fromJson(json, new TypeToken<ArrayList<ListViewItem>>() {
        }.getType());
    }

    /**
     * Returns false without writing when ListViewItem.equals matches a stored entry; otherwise
     * appends the item, rewrites the JSON and returns true. The first add starts from a new list.
     */
    public boolean addFavoritenews(Context context, ListViewItem item) {
        ArrayList<ListViewItem> favorites = getFavoritesnews(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        } else if (favorites.contains(item)) {
            return false;
        }
        favorites.add(item);
        app_prefs.edit().putString(FAVORITESNews, new Gson().toJson(favorites)).commit();
        return true;
    }

    /**
     * Expects a stored list, since getFavoritesnews returns null before the first add. Removes the
     * first entry equal to item and rewrites the JSON even when none matched.
     */
    public void removeFavoritenews(Context context, ListViewItem item) {
        ArrayList<ListViewItem> favorites = getFavoritesnews(context);
        favorites.remove(item);
        app_prefs.edit().putString(FAVORITESNews, new Gson().toJson(favorites)).commit();
    }

    // Favourite videos, kept as JSON; never null.
    public ArrayList<NewsModel> getFavorites(Context context) {
        // The "[]" default parses to an empty list when the key is absent.
        ArrayList<NewsModel> favorites = new Gson().fromJson(app_prefs.getString(FAVORITES, "[]"), new TypeToken<ArrayList<NewsModel>>() {
        }.getType());
        return favorites;
    }

    /**
     * Membership depends on NewsModel.equals, compared against freshly parsed copies.
     */
    public boolean checkfavourite(Context context, NewsModel model) {
        return getFavorites(context).contains(model);
    }

    // True when the video was already stored; the callers then remove it.
    public boolean addFavorite(Context context, NewsModel model) {
        ArrayList<NewsModel> favorites = getFavorites(context);
        if (favorites.contains(model)) {
            return true;
        }
        // New entries go at the end, so the list keeps insertion order.
        favorites.add(model);
        app_prefs.edit().putString(FAVORITES, new Gson().toJson(favorites)).commit();
        return false;
    }

    /**
     * A missing model leaves the list unchanged, but it is still written back.
     */
    public void removeFavorite(Context context, NewsModel model) {
        ArrayList<NewsModel> favorites = getFavorites(context);
        favorites.remove(model);
        app_prefs.edit().putString(FAVORITES, new Gson().toJson(favorites)).commit();
    }
}
