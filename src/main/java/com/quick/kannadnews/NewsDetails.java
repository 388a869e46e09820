/*
 * Shows one video news item passed in as JSON, plays it in an embedded YouTube player, and lists
 * its comments under the title and description. onCreate parses the item, sets up the views and
 * starts both player initialization and the comment load. The player reports back through the two
 * initialization callbacks, and the comments arrive through a Volley POST to the live channel's
 * comments path. Logged-in users add comments through a dialog that posts to the add-comments path
 * and prepends the new entry to the same list the adapter shows. The favourite button and the
 * share button act on the same parsed item.
 */
package com.quick.kannadnews;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.quick.kannadnews.adapter.CommentAdapter;
import com.quick.kannadnews.adapter.LoganNewsAdapter;
import com.quick.kannadnews.model.ListViewItem;
import com.quick.kannadnews.model.NewsModel;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.utils.AppController;
import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.utils.CustomRequest;
import com.quick.kannadnews.utils.Helper;
import com.quick.kannadnews.Extra.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own player initialization callback and the click handler for the favourite,
 * share and add-comment buttons.
 */
public class NewsDetails extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, View.OnClickListener {
    private YouTubePlayerView youTubeView;
    /**
     * Request code for the YouTube recovery dialog; onActivityResult matches it before retrying
     * initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    String VIDEO_ID,VIDEO_NAME,VIDEO_DESC;
    TextView title,Desc;
    ListView listview;
    /**
     * Backing list shared by comment() and AddNewComment; the adapter holds this same list, so
     * notifyDataSetChanged is enough to show an added entry.
     */
    ArrayList<ListViewItem> listveiw_data;
    String Date,Titel,NewsID,VedioID;
    String Likeflag,Favflag;
    TextView likecount;
    /**
     * Stays null until a load returns at least one comment or the first new comment is posted.
     */
    CommentAdapter adapter;
    Button Favourite,AddComment,Share;
    EditText Comment;
    String user_id,user_name,user_image;
    private ActionBar actionBar;
    Toast toast;
    /**
     * Preferences file whose "logged_in" flag decides whether tapping add-comment opens the dialog
     * or the login screen.
     */
    public static final String MyPREFERENCES = "MyPrefs1";
    SharedPreferences sharedpreferences1;
    private LoganNewsAdapter allNewsAdapter;
    InterstitialAd interstitial;
    PreferenceHelper preferenceHelper;
    RequestQueue requestQueue;
    AppController appController;
    //------// Navigation Drawer //---------//

    private Toolbar toolbar;
    private NavigationView navigationView;
    private MenuItem mPreviousMenuItem;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Item parsed from the intent; it supplies the video fields and is also the object passed to
     * every favourite check, add and remove.
     */
    NewsModel jsonFavorites;

    /**
     * Null until initialization succeeds, which onPause relies on.
     */
    private YouTubePlayer player;
    private MyPlayerStateChangeListener playerStateChangeListener;
    private MyPlaybackEventListener playbackEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.attr.adSize);

        //--------------// Tool bar //--------------------//

        toolbar = (Toolbar) findViewById(R.style.Base_Widget_AppCompat_RatingBar_Small);
        TextView Header = (TextView) toolbar.findViewById(R.style.Widget_AppCompat_ActionBar_TabBar);
        Header.setVisibility(View.VISIBLE);
        Header.setText("Live News");

        // preferenceHelper and requestQueue are set here because comment() at the end of onCreate
        // needs both.
        preferenceHelper = new PreferenceHelper(this);
        appController = AppController.getInstance();
        requestQueue = appController.getRequestQueue();
        Intent i = getIntent();

        //---------// favourites //----------//

        Gson gson =new Gson();
        Favourite = (Button) findViewById(R.style.Base_Widget_AppCompat_TextView_SpinnerItem);
        Favourite.setOnClickListener(this);
        // Callers must pass the item as JSON in the "intentData" extra; the next three lines copy
        // the video id, name and description from it.
        jsonFavorites = gson.fromJson(i.getStringExtra("intentData"), NewsModel.class);
        VIDEO_ID=jsonFavorites.getVideo_ID();
        VIDEO_NAME=jsonFavorites.getVideo_Name();
        VIDEO_DESC=jsonFavorites.getVideo_Desc();

        // The label reflects the stored state when the screen opens: REMOVE when the item is
        // already a favourite, ADD otherwise.
        if (preferenceHelper.checkfavourite(getApplicationContext(), jsonFavorites))
        {
            Favourite.setText("REMOVE FAVOURITE");
        }
        else
        {
            Favourite.setText("ADD TO FAVOURITE");
        }

        youTubeView = (YouTubePlayerView) findViewById(R.style.Base_Widget_AppCompat_SearchView);
        // Initialization reports back through onInitializationSuccess or onInitializationFailure
        // on this activity.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY",this);

        playerStateChangeListener=new MyPlayerStateChangeListener();
        playbackEventListener=new MyPlaybackEventListener();

        title=(TextView)findViewById(R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
        title.setText(VIDEO_NAME);
        Desc=(TextView)findViewById(R.style.Base_Widget_AppCompat_Spinner);
        Desc.setText(VIDEO_DESC);

        listview=(ListView)findViewById(R.style.CardView_Dark);
        listveiw_data = new ArrayList<>();

        AddComment = (Button) findViewById(R.style.Base_Widget_Design_TabLayout);
        AddComment.setOnClickListener(this);

        Share = (Button) findViewById(R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation);
        Share.setOnClickListener(this);

        sharedpreferences1 = getSharedPreferences(MyPREFERENCES, 0);
        // Runs last because it reads VIDEO_ID and fills listview, both set above.
        comment();
    }

    @Override
    public void onClick(View v) {
            // Read on every click, so a login finished in LoginActivity counts as soon as the user
            // returns here.
            Boolean logged_in=sharedpreferences1.getBoolean("logged_in",false);
            switch (v.getId()) {

                case R.style.Base_Widget_AppCompat_TextView_SpinnerItem:
                    onFevclick();
                   break;

                case R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation:
                    // Create an intent to share
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The store link is built from getPackageName, so it always points at the
                    // installed package.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Watch Live News Here !\n\nInstall "+getString(R.dimen.design_fab_size_mini)+" now !\nhttps://play.google.com/store/apps/details?id="+getPackageName());
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.dimen.design_fab_size_mini) + " App !");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getString(R.dimen.fab_rounded_square_shadow_translation)));
                    break;

                case R.style.Base_Widget_Design_TabLayout:
                      // A user who is not logged in gets a toast and the login screen; the dialog
                      // does not open afterwards, so they must tap again.
                      if (logged_in)
                      {
                          AddNewComment();
                      }
                    else
                      {
                          Toast.makeText(this, "Please Login First.", Toast.LENGTH_SHORT).show();
                          Intent i=new Intent(NewsDetails.this,LoginActivity.class);
                          startActivity(i);
                      }
                    break;
            }
        }

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
            // Kept so onPause can pause playback.
            this.player=player;
            player.setPlayerStateChangeListener(playerStateChangeListener);
            player.setPlaybackEventListener(playbackEventListener);

            // On a fresh start loadVideo loads VIDEO_ID; a restored player already holds the
            // video, so it only resumes with play().
            if (!wasRestored){
                player.loadVideo(VIDEO_ID);
            }
            else {
                player.play();
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

            // Recoverable errors show the library's own dialog tagged with RECOVERY_REQUEST; any
            // other error is shown as a formatted long toast.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
            } else {
                String error = String.format(getString(R.dimen.fab_size_mini), errorReason.toString());
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Whatever the result code, returning from the recovery dialog retries initialization
            // on the same view.
            if(requestCode==RECOVERY_REQUEST)
            {
                getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY",this);
            }
        }

        /**
         * The provider is the layout's player view, so a retry re-initializes that same view.
         */
        protected YouTubePlayer.Provider getYouTubePlayerProvider(){
            return youTubeView;
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_main, menu);
            return true;
        }

        public void comment()
        {
            // The request body carries only the video id, under the key "id".
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", VIDEO_ID);
            System.out.println("<==> " + Const.COMMENTS);
            System.out.println("<==> " + params.toString());

            CustomRequest commentsRequest = new CustomRequest(Const.POST,preferenceHelper.getLivechannel()+Const.COMMENTS,params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println("Response<==> " + response.toString());
                    try {
                        // The status is compared as the string "true"; any other value shows the
                        // toast asking the user to add a comment.
                        if (response.getString("status").toString().equals("true")) {

                            JSONArray data = response.getJSONArray("data");
                            // Each entry must carry "name", "comment" and "image" strings; a
                            // missing key throws and is caught below.
                            if (data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    ListViewItem listItem = new ListViewItem();
                                    listItem.setHeading(item.getString("name"));
                                    listItem.setNews_data(item.getString("comment"));
                                    listItem.setImg_url(item.getString("image"));
                                    listveiw_data.add(listItem);
                                }

                                adapter = new CommentAdapter(NewsDetails.this, listveiw_data);
                                listview.setAdapter(adapter);
                                Helper.setListViewHeightBasedOnChildren(listview);
                            }
                        }else {
                            AndyUtils.showToast("Comments Not Available...\nPlease Add Your Comment.", NewsDetails.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    AndyUtils.removeCustomProgressDialog();
                    AndyUtils.showToast("Error Occured."+error.getMessage(), NewsDetails.this);

                }
            });
            // 260000 ms means each attempt may wait up to 260 seconds; DefaultRetryPolicy starts
            // from this value and grows it by the backoff multiplier on every retry.
            int socketTimeout = 260000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            commentsRequest.setRetryPolicy(policy);
            // Volley delivers the response and error callbacks on the main thread, so they can
            // touch views directly.
            requestQueue.add(commentsRequest);
        }

    public void AddNewComment()
    {
        // Read here, like the login flag, so a sign-in made after onCreate is used.
        user_id = preferenceHelper.getUserId();
        user_name = preferenceHelper.getUserName();
        user_image = preferenceHelper.getProfilePicture();
        // A new dialog is built on each call; it is final so the button listeners can dismiss it.
        final Dialog comment = new Dialog(this);
        comment.setContentView(R.attr.alertDialogButtonGroupStyle);
        comment.setTitle("Add New Comment");
        comment.setCancelable(true);

        Comment = (EditText)comment.findViewById(R.style.RtlOverlay_DialogWindowTitle_AppCompat);

        Button btnAddcomment = (Button) comment.findViewById(R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon);

        Button btnCancel= (Button) comment.findViewById(R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem);

        btnAddcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input only sets an error on the field; no request is
                // sent.
                if (Comment.getText().toString().trim().equals("")) {
                    Comment.setError("Insert Comment");
                } else {
                    // Both the response and the error paths remove this progress dialog.
                    AndyUtils.showCustomProgressDialog(NewsDetails.this, "Please Wait...", false);
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The body sends user_id, video_id and the trimmed comment text.
                    params.put("user_id",user_id);
                    params.put("video_id",VIDEO_ID);
                    params.put("comment",Comment.getText().toString().trim());

                    System.out.println("URL <==> " + Const.ADDCOMMENTS);
                    System.out.println("Request Data<==> " + params.toString());

                    CustomRequest addCommentRequest = new CustomRequest(Const.POST,preferenceHelper.getLivechannel()+Const.ADDCOMMENTS, params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    AndyUtils.removeCustomProgressDialog();
                                    System.out.println("Response<==> " + response.toString());
                                    try {
                                        // On success the entry is built locally from the stored
                                        // name, the stored picture and the text still in the
                                        // field, then put at index 0, so the list is not reloaded.
                                        if (response.getString("status").toString().equals("true")) {
                                            ListViewItem listItem = new ListViewItem();
                                            listItem.setHeading(user_name);
                                            listItem.setNews_data(Comment.getText().toString().trim());
                                            listItem.setImg_url(user_image);
                                            listveiw_data.add(0,listItem);

                                            // The adapter is still null when the first load found
                                            // no comments or failed, so the first posted comment
                                            // has to create and attach it.
                                            if (adapter == null) {
                                                adapter = new CommentAdapter(NewsDetails.this, listveiw_data);
                                                listview.setAdapter(adapter);
                                                Helper.setListViewHeightBasedOnChildren(listview);
                                            } else {
                                                adapter.notifyDataSetChanged();
                                            }
                                            Helper.setListViewHeightBasedOnChildren(listview);
                                            listview.smoothScrollToPosition(listveiw_data.size());
                                            comment.dismiss();
                                        }
                                        else {
                                            // The server's "msg" text is shown with a login hint,
                                            // and the dialog closes.
                                            AndyUtils.showToast(response.getString("msg").toString() + "Or Login First." , NewsDetails.this);
                                            comment.dismiss();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AndyUtils.removeCustomProgressDialog();
                            // The dialog stays open on a network error, so the typed text is still
                            // there for another try.
                            AndyUtils.showToast("Temperary Unavailable.\nPlease Try Again Later.", NewsDetails.this);
                        }
                    });
                    requestQueue.add(addCommentRequest);
                }
            }});
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.dismiss();
            }
        });
        comment.show();
    }

    /**
     * The boolean returned by addFavorite picks the branch: false sets the REMOVE label, and true
     * sets the ADD label and then calls removeFavorite for the same item.
     */
    public void onFevclick() {

        boolean status = preferenceHelper.addFavorite(getApplicationContext(), jsonFavorites);

        if (!status)
        {
            Favourite.setText("REMOVE FAVOURITE");
        } else {
            Favourite.setText("ADD TO FAVOURITE");
            preferenceHelper.removeFavorite(getApplicationContext(),jsonFavorites);
        }

    }

    @Override
    public void onPause(){
        super.onPause();
        // The player is only set once initialization has succeeded
        if (player != null && player.isPlaying())
            player.pause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Registered on the player in onInitializationSuccess, but every callback is empty.
     */
    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {
        @Override public void onLoading() { }
        @Override public void onLoaded(String videoId) { }
        @Override public void onAdStarted() { }
        @Override public void onVideoStarted() { }
        @Override public void onVideoEnded() { }
        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) { }
    }
    /**
     * Also registered on the player, with every callback empty.
     */
    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {
        @Override public void onPlaying() { }
        @Override public void onPaused() { }
        @Override public void onStopped() { }
        @Override public void onBuffering(boolean isBuffering) { }
        @Override public void onSeekTo(int newPositionMillis) { }
    }
}
