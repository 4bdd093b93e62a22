package com.evrorex.workout.fitness.customui;

import android.media.MediaPlayer;

// Forwards info events to the video view's listener and always reports them as handled.
class VideoInfoListener implements MediaPlayer.OnInfoListener {


    final CustomVideoView videoView;

    VideoInfoListener(CustomVideoView customVideoView) {
        this.videoView = customVideoView;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public boolean onInfo(MediaPlayer media_player, int what, int extra) {
        // Read on every event, so a listener set after construction still receives events.
        if (this.videoView.onInfoListener != null) {
            this.videoView.onInfoListener.onInfo(media_player, what, extra);
        }
        // MediaPlayer sees the event as handled even when no listener is set.
        return true;
    }
}
