package com.lorrilio.gamedev.mobile.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.ToneControl;
import javax.microedition.media.control.VolumeControl;

/* Sound, plays a sound file (.mid, .wav, .mp3, .au) or a tone sequence */
public class Sound {
    private Player player = null;
    private InputStream inputStream = null;
    private ToneControl toneControl = null;
    private VolumeControl volumeControl = null;

    public Player getPlayer() {
        return player;
    }

    /** Creates a new instance of Sound from a sound file resource.
     *   sound_path = path of sound file source (.mid, .wav, .mp3, .au supported)
     */
    public Sound(String sound_path, boolean looping) {
        initSound(sound_path, looping);
        addVolume();
    }

    /**
     * Creates a new instance of Sound from a tone sequence.
     */
    public Sound(byte[] tone_path, boolean looping) {
        initTone(tone_path, looping);
        addVolume();
    }

    /* loading a sound file, the player type is chosen by the file extension */
    public Player initSound(String sound_path, boolean looping) {
        try {
            // The stream is handed to the player and kept only until destroySound().
            inputStream = getClass().getResourceAsStream(sound_path);
            /* Loading a midi file */
            if (sound_path.toLowerCase().endsWith(".mid")) {
                player = Manager.createPlayer(inputStream, "audio/midi");
            } /* Loading a wave file */ else if (sound_path.toLowerCase().endsWith(".wav")) {
                player = Manager.createPlayer(inputStream, "audio/x-wav");
            } /* Loading a mp3 file */
            else if (sound_path.toLowerCase().endsWith(".mp3")) {
                player = Manager.createPlayer(inputStream, "audio/mpeg");
            } /* loading .au file */
            else if (sound_path.toLowerCase().endsWith(".au")) {
                player = Manager.createPlayer(inputStream, "audio/basic");
            }
            // loop endlessly
            if (looping) {
                // A loop count of -1 makes the player repeat without end.
                player.setLoopCount(-1);
            }
            // Prefetching now cuts the start delay of the first start() call.
            player.prefetch();
        } catch (IOException ioe) {
        } catch (MediaException me) {
        }
        return (player);
    }

    /* loading a tone sequence into the device tone player */
    public Player initTone(byte[] toneSequence, boolean looping) {
        try {
            player = Manager.createPlayer("device://tone");
            // The player must be realized before its ToneControl can be fetched.
            player.realize();
            toneControl = (ToneControl) player.getControl("ToneControl");
            toneControl.setSequence(toneSequence);
            if (looping) {
                player.setLoopCount(-1);
            }
        } catch (IOException ioe) {
        } catch (MediaException me) {
        }
        return (player);
    }

    /* Stop & destroy the player, prepare for the player to play other sound */
    public void destroySound() {
        try {
            player.stop();
        } catch (MediaException me) {
        }
        // Closed even when stop fails, so the player's resources are released.
        player.close();
        player = null;
        // After this, getPlayer() returns null and setVolume() cannot be used until a new init
        // call.
        inputStream = null;
        toneControl = null;
        volumeControl = null;
    }

    /* attach volume control to this sound source */
    public VolumeControl addVolume() {
        // Requires a player; after a failed init this throws NullPointerException.
        volumeControl = (VolumeControl) player.getControl("VolumeControl");
        return (volumeControl);
    }

    /* set volume control level for this sound source from 0-100.*/
    public void setVolume(int level) {
        // VolumeControl clamps the level to the range 0 to 100.
        volumeControl.setLevel(level);
    }
}
