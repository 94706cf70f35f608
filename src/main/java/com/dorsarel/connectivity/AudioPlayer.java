/*
 * Keeps one lazily created shared player that plays a URI through the application context. It
 * releases its MediaPlayer when playback completes or when setup throws. play does nothing while a
 * player is still held, so a call made during playback is ignored. The playing flag is set through
 * setPlaying and is neither read nor changed by play.
 */
package com.dorsarel.connectivity;

import android.media.MediaPlayer;
import android.net.Uri;

import com.dorsarel.app.AppContext;

public class AudioPlayer {
    public static volatile AudioPlayer instance;
    public boolean playing;
    public MediaPlayer player;

    /**
     * Double-checked locking on the volatile field means concurrent first callers end up sharing a
     * single instance.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public static boolean setPlaying(AudioPlayer player, boolean playing) {
        player.playing = playing;
        return playing;
    }

    public final void play(Uri uri) {
        if (player == null) {
            try {
                player = MediaPlayer.create(AppContext.context, uri);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Releasing and clearing the field on completion is what lets the next
                        // play call create a fresh player.
                        player.release();
                        player = null;
                    }
                });
                player.start();
            } catch (Exception e) {
                e.printStackTrace();

                // MediaPlayer.create returns null when it cannot prepare the URI, so the listener
                // call then throws and lands here; the null check covers that case.
                if (player != null) {
                    player.release();
                    player = null;
                }
            }
        }
    }
}
