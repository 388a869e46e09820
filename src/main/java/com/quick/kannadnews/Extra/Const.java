/*
 * Holds app-wide constants: the preferences file name, server and YouTube endpoints, script names
 * and a few numeric codes, read as static fields by other classes.
 */
package com.quick.kannadnews.Extra;

import com.android.volley.Request;

public class Const {

    /**
     * Name of the SharedPreferences file opened by PreferenceHelper.
     */
    public static String PREF_NAME = "Info Of Bengali News";
    public static String ADURL = "http://ads.example/app_detail.php";
    public static String AppId = "bengalimedia";
    public static final String SIGNUP_GOOGLE = "google";
    public static final String SIGNUP_MANUAL = "manual";
    public static String URL = "http://api.example/api/";
    public static String YOUTUBE_SEARCH = "https://www.googleapis.com/youtube/v3/search?key=YOUR_YOUTUBE_API_KEY";

    /**
     * Concatenated once at class initialization, so reassigning URL later does not change LOGIN,
     * LOGIN_OTHER, SIGNUP or Forgot.
     */
    public static String LOGIN = URL + "login.php";
    public static String LOGIN_OTHER = URL + "signup_from_other_account.php";
    public static String SIGNUP = URL + "signup.php";
    public static String Forgot = URL + "reset_pass.php";

    public static final int PERSON = 0x02;
    /**
     * Bare script names without the URL prefix, unlike LOGIN above.
     */
    public static String LISTCHANEL = "channel_list.php";
    public static String LISTPAPER = "newspapers_list.php";
    public static String CHANELDETAILS = "channel_desc.php";
    public static String PAPERDETAILS = "newspapers_desc.php";
    public static int TAKE_PHOTO = 110;
    public static int CHOOSE_PHOTO = 111;
    public static final String REGISTER_FRAGMENT_TAG = "registerFragment";
    /**
     * Copies Volley's POST method constant.
     */
    public static final int POST = Request.Method.POST;
    public static String EDIT = "edit_profile.php";
    public static String COMMENTS = "comments.php";
    public static String ADDCOMMENTS = "add_comment.php";
}
