/*
 * Plays audio from one URL through a single MediaPlayer that is bound to one SeekBar. playUrl
 * resets the player and prepares it synchronously; onPrepared then sets the bar's maximum to the
 * duration and starts playback. While the track plays, a runnable on a main-looper Handler moves
 * the bar every 500 ms, and buffering updates fill the bar's secondary progress. Every bar update
 * is posted to that Handler, so callbacks that run off the main thread still touch the view on it.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Plays one audio URL with a MediaPlayer and shows its progress on the SeekBar (moving the bar
 * seeks). playUrl loads the URL and starts it once prepared; it may be called off the main thread.
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener {

    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    /**
     * Bound to the main looper so updates posted from player callbacks or from a background
     * playUrl reach the SeekBar on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            // The loop stops itself once playback stops; pause() ends the updates, and play()
            // posts the runnable again to restart them.
            if (mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags seek: the runnable's own setProgress also fires this
                    // listener with fromUser false, and seeking then would jump back to where
                    // playback already is.
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void playUrl(String url) {
        try {
            // reset returns the player to idle so a new data source can be set even after an
            // earlier URL was loaded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare() blocks until the source is ready, which for a network URL can take time;
            // onPrepared then fires and starts playback.
            mediaPlayer.prepare();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // On failure the error is only logged: nothing plays and the bar is left as it was.
            Log.e("Player", "cannot play " + url, e);
        }
    }

    public void play() {
        mediaPlayer.start();
        handler.post(showProgress);
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        handler.post(() -> {
            // The maximum is in milliseconds, the unit getCurrentPosition and seekTo use, so bar
            // values pass straight to the player.
            seekBar.setMax(player.getDuration());
            play();
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        // Multiplying before dividing keeps integer math from truncating: with a maximum of 200000
        // ms and 40% the secondary progress is 80000, whereas 40 / 100 alone would be 0.
        handler.post(() -> seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100));
    }
}
