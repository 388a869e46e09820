/*
 * loadVideo fires onLoading, onLoaded and onVideoStarted at once, with no ad, buffering or end
 * events, then plays; play before any load does nothing.
 */
package com.google.android.youtube.player;

/** Stand-in player: keeps the loaded video id and the play state, draws nothing. */
public class SimpleYouTubePlayer implements YouTubePlayer {
    private String videoId;
    private boolean playing;
    private boolean showFullscreenButton;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
            stateListener.onVideoStarted();
        }
        play();
    }

    @Override
    public void play() {
        if (videoId == null) {
            return;
        }
        playing = true;
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
    }

    @Override
    public void pause() {
        playing = false;
        if (playbackListener != null) {
            playbackListener.onPaused();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        showFullscreenButton = show;
    }

    public String getVideoId() {
        return videoId;
    }
}
