/*
 * Plays short sounds through a static SoundPool, scaling each playback to the current music-stream
 * volume. init must run before play, since it fills the sound map and fetches the AudioManager.
 */
package et.song.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import et.song.remotestar.hxd.R;

import java.util.HashMap;

public class SoundPlayUtils {
    public static SoundPlayUtils soundPlayUtils;
    /**
     * Built at class load with 10 streams. init builds a 5-stream pool only when release has set
     * this one to null.
     */
    public static SoundPool mSoundPlayer = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
    static Context mContext;
    private static HashMap<String, Integer> spMap;
    private static int soundID;
    private static AudioManager audioManager;
    private static float audioMaxVolume;

    public static SoundPlayUtils init(Context context) {
        mContext = context;

        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        if (mSoundPlayer == null) {
            mSoundPlayer = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
        }
        audioManager = (AudioManager) mContext.getSystemService(mContext.AUDIO_SERVICE);
        audioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The map is replaced on each init and beep is loaded again, so repeated init calls queue
        // repeated loads.
        spMap = new HashMap<String, Integer>();
        spMap.put("beep", mSoundPlayer.load(mContext, R.raw.beep, 1));
        return soundPlayUtils;
    }

    /**
     * 播放声音
     */
    public static void play(String obj) {
        stop();
        if (mSoundPlayer != null) {
            float audioCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The ratio is current over max volume, applied to both channels: 6 of 15 gives 0.4.
            // An unknown key makes spMap.get return null, which throws on unboxing.
            float volumeRatio = audioCurrentVolume / audioMaxVolume;
            // sound, left volume, right volume, priority, loop, rate
            soundID = mSoundPlayer.play(spMap.get(obj), volumeRatio, volumeRatio, 0, 0, 1.0f);
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        mSoundPlayer.release();
        mSoundPlayer = null;
    }

    /**
     * 停止播放声音
     */
    public static void stop() {
        if (mSoundPlayer != null && soundID != 0) {
            mSoundPlayer.stop(soundID);
        }
    }

}
