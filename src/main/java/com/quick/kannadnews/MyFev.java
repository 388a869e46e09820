/*
 * Lists the user's favourite news videos from PreferenceHelper and plays a tapped one in a
 * DraggablePanel. The panel's top is a YouTube player fragment and its bottom is a
 * MoviePosterFragment. onCreate must build the player fragment before the panel, since the panel
 * takes it as its top fragment, and the listener hooks come last. A tap loads the video, pushes
 * its name, description and JSON model into the bottom fragment and maximizes the panel. The check
 * flag records that the panel has been opened and steers onBackPressed.
 */
package com.quick.kannadnews;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.quick.kannadnews.adapter.ListViewAdapterVideoFav;
import com.quick.kannadnews.model.NewsModel;
import com.quick.kannadnews.Extra.PreferenceHelper;

import java.util.ArrayList;

public class MyFev extends AppCompatActivity implements ListViewAdapterVideoFav.CartItemClick {


    private RecyclerView listView;

    private ArrayList<NewsModel> allNewses;
    ListViewAdapterVideoFav adapter;


    private String VIDEO_ID,VIDEO_NAME,VIDEO_DESC;
    // YouTube player
    private YouTubePlayer youtubePlayer;

    private YouTubePlayerSupportFragment youtubeFragment;

    private DraggablePanel draggablePanel;



    private ProgressDialog mProgressDialog,mProgressDialog2;
    PreferenceHelper preferenceHelper;
    RequestQueue requestQueue;
    ActionBar actionBar;
    SharedPreferences sharedpreferences1;
    /**
     * Stays 0 until onCartItemClick first opens the panel, then stays 1 for the rest of the
     * activity's life.
     */
    int check=0;

    /**
     * Created once with the activity and reused as the panel's bottom fragment for every tapped
     * video.
     */
    MoviePosterFragment moviePosterFragment=new MoviePosterFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.attr.actionViewClass);
        preferenceHelper = new PreferenceHelper(this);
        requestQueue = Volley.newRequestQueue(this);
        actionBar = getSupportActionBar();
        setTitle("Favourites");
        listView = (RecyclerView) findViewById(R.style.Base_Widget_AppCompat_ListView_DropDown);
        draggablePanel = (DraggablePanel) findViewById(R.style.Base_Widget_AppCompat_EditText);
        allNewses = new ArrayList<>();
        initializeYoutubeFragment();
        initializeDraggablePanel();
        hookDraggablePanelListeners();
        // Replaces the empty list made above with the stored favourites.
        allNewses = preferenceHelper.getFavorites(this);

        if (allNewses.size() > 0) {

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(mLayoutManager);
            adapter = new ListViewAdapterVideoFav(getApplicationContext(), allNewses, this);
            listView.setAdapter(adapter);


        } else {
            // With no favourites there is nothing to show, so the activity closes right after the
            // toast.
            Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    @Override
    public void onCartItemClick(int position, NewsModel news) {
        // Without a player, whose failure has been shown, the panel is not opened.
        if (youtubePlayer == null) {
            return;
        }

        // The row shown is taken from allNewses by the given position.
        NewsModel video = allNewses.get(position);


        draggablePanel.setVisibility(View.VISIBLE);
        check=1;
        Gson gson=new Gson();
        // The video goes to the bottom fragment as JSON, which setmodel parses back into a
        // NewsModel.
        final String intentData= gson.toJson(video);
        VIDEO_ID = video.getVideo_ID();
        youtubePlayer.loadVideo(VIDEO_ID);
        VIDEO_NAME = video.getVideo_Name();
        VIDEO_DESC = video.getVideo_Desc();
        moviePosterFragment.changeText(VIDEO_NAME);
        // Passing "favourite" hides the add-favourite button in the bottom fragment.
        moviePosterFragment.setfrom("favourite");
        moviePosterFragment.changeText1(VIDEO_DESC);
        moviePosterFragment.setmodel(intentData);

        // The listener's onMaximized calls playVideo, which calls play() only when the player is
        // not already playing.
        draggablePanel.maximize();

    }

    @Override
    public void onFevclick(int position, NewsModel news) {

        // Removes from storage first, then drops the same position from the in-memory list and
        // redraws every row; position must still index allNewses.
        preferenceHelper.removeFavorite(this,news);



        allNewses.remove(position);
        adapter.notifyDataSetChanged();

    }
    private void initializeYoutubeFragment() {



        youtubeFragment = new YouTubePlayerSupportFragment();
        youtubeFragment.initialize("YOUR_YOUTUBE_API_KEY",  new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                                boolean wasRestored) {
                youtubePlayer = player;
                // The fullscreen button is enabled only on a fresh initialization, not on a
                // restored one.
                if (!wasRestored) {
                    // Show full screen button
                    youtubePlayer.setShowFullscreenButton(true);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                // On failure youtubePlayer stays null, so later taps return early in
                // onCartItemClick.
                Toast.makeText(MyFev.this, String.format(getString(R.dimen.fab_size_mini), error.toString()), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initializeDraggablePanel() {

        // Hidden from the start; onCartItemClick is the only place that makes it visible.
        draggablePanel.setVisibility(View.GONE);
        draggablePanel.setFragmentManager(getSupportFragmentManager());
        draggablePanel.setTopFragment(youtubeFragment);

        draggablePanel.setBottomFragment(moviePosterFragment);
        draggablePanel.initializeView();
    }

    private void hookDraggablePanelListeners() {
        draggablePanel.setDraggableListener(new DraggableListener() {


            @Override
            public void onMaximized() {
                playVideo();
            }

            @Override
            public void onMinimized() {
                //Empty
            }

            @Override
            public void onClosedToLeft() {
                pauseVideo();
            }

            @Override
            public void onClosedToRight() {
                pauseVideo();
            }
        });
    }

    /**
     * These helpers assume a player exists. The panel whose listener calls them becomes visible
     * only in onCartItemClick, after the null check there.
     */
    private void pauseVideo() {
        if (youtubePlayer.isPlaying()) {
            youtubePlayer.pause();
        }
    }

    private void playVideo() {
        if (!youtubePlayer.isPlaying()) {
            youtubePlayer.play();
        }
    }

    @Override
    public void onBackPressed() {

        // Before any video was opened, back simply closes. Afterwards, the first press shrinks a
        // maximized panel, and a press on a minimized panel hides it and closes.
        if(check==0){
            finish();
        } else {
            if (draggablePanel.isMaximized()) {
                draggablePanel.minimize();
            } else {

                draggablePanel.setVisibility(View.GONE);
                finish();

            }
        }
    }



    /**
     * Row callbacks for a tap and a long press, each given the view and its position.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}
