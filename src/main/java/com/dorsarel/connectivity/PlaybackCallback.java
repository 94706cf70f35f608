/*
 * Reacts to a status code for one fixed file path. On 1 it clears the player's playing flag and
 * plays that file; on -1 it clears the flag and shows the message as a toast. Other codes do
 * nothing.
 */
package com.dorsarel.connectivity;

import android.net.Uri;

import com.dorsarel.model3.Listener;
import com.dorsarel.toast.Toaster;

import java.io.File;

public class PlaybackCallback implements Listener {
    public final AudioPlayer player;
    public final String filePath;

    public PlaybackCallback(AudioPlayer player, String filePath) {
        this.player = player;
        this.filePath = filePath;
    }

    @Override
    public void onItem(int what, int done, int total, String message) {
        switch (what) {
            case 1:
                AudioPlayer.setPlaying(player, false);
                player.play(Uri.fromFile(new File(filePath)));
                break;
            case -1:
                AudioPlayer.setPlaying(player, false);
                Toaster.DEFAULT_PROVIDER.showText(message);
        }
    }
}
