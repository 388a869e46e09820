/*
 * Ignores the key and always posts success with wasRestored false on the main thread; it draws
 * nothing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the YouTube Android Player API's player view: an empty frame that hands out a SimpleYouTubePlayer. */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final SimpleYouTubePlayer player = new SimpleYouTubePlayer();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    public SimpleYouTubePlayer getPlayer() {
        return player;
    }
}
