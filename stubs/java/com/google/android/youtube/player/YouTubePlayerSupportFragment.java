/*
 * Ignores the key, always posts success with wasRestored false on the main thread, and shows an
 * empty frame.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the YouTube Android Player API's support fragment: an empty frame that hands out a SimpleYouTubePlayer. */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final SimpleYouTubePlayer player = new SimpleYouTubePlayer();

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public SimpleYouTubePlayer getPlayer() {
        return player;
    }
}
