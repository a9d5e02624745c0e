/*
 * Loads the looping menu music and the game's sound effects, and keeps the sound and music levels
 * and mute flags. The constructor gets the activity from ResourcesManager, so
 * ResourcesManager.setup must run before SFXManager is first used. Each volume or mute setter
 * pushes the effective level to the engine's sound or music master volume. The WithPref setters,
 * and the mute setters with writePref true, also save to the preferences that
 * ResourcesManager.loadAllResources opens. On load, ResourcesManager restores both levels first
 * and then both mute flags, so unmuting applies the restored level.
 */
package com.melsavio.ninjasamurai.managers;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager {
    // ===========================================================
    // Constants
    // ===========================================================
    public static final float MAX_SOUND_VOLUME = 1.0f;
    public static final float MAX_MUSIC_VOLUME = 1.0f;

    // ===========================================================
    // Fields
    // ===========================================================
    private static final SFXManager INSTANCE = new SFXManager();
    public Music music_menu_theme;
    public Sound sound_coin;
    public Sound sound_jump;
    public Sound sound_player_die;
    public Sound sound_samurai_die;
    public Sound sound_arrow;
    public Sound sound_dog_die;
    public Sound sound_button_pressed;
    /**
     * Holds the chosen level even while muted, so unmuting can restore it; a new instance starts
     * at 0f until a level is set.
     */
    public float currentPlaySoundVolume;
    public float currentPlayMusicVolume;
    private boolean mSoundsMuted;
    private boolean mMusicMuted;

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * @return singleton's instance
     */
    public static SFXManager getInstance() {
        return INSTANCE;
    }

    public SFXManager() {
        MusicFactory.setAssetBasePath("sounds/");
        SoundFactory.setAssetBasePath("sounds/");

        // One try covers every asset, so an IOException on one file leaves it and all later fields
        // null, and the error is only logged.
        try {
            music_menu_theme = MusicFactory.createMusicFromAsset(ResourcesManager.getActivity().getMusicManager(), ResourcesManager.getActivity(), "music_menu_theme.mp3");
            music_menu_theme.setLooping(true);

            sound_coin = SoundFactory.createSoundFromAsset(ResourcesManager.getActivity().getSoundManager(), ResourcesManager.getActivity(), "coin.ogg");
            sound_coin.setVolume(0.36f);

            sound_jump = SoundFactory.createSoundFromAsset(ResourcesManager.getActivity().getSoundManager(), ResourcesManager.getActivity(), "jump.ogg");

            sound_player_die = SoundFactory.createSoundFromAsset(ResourcesManager.getActivity().getSoundManager(), ResourcesManager.getActivity(), "player_die.mp3");

            sound_samurai_die = SoundFactory.createSoundFromAsset(ResourcesManager.getActivity().getSoundManager(), ResourcesManager.getActivity(), "samurai_die.mp3");

            sound_arrow = SoundFactory.createSoundFromAsset(ResourcesManager.getActivity().getSoundManager(), ResourcesManager.getActivity(), "arrow.mp3");

            sound_dog_die = SoundFactory.createSoundFromAsset(ResourcesManager.getActivity().getSoundManager(), ResourcesManager.getActivity(), "dog_die.mp3");
            sound_dog_die.setVolume(2f);

            sound_button_pressed = SoundFactory.createSoundFromAsset(ResourcesManager.getActivity().getSoundManager(), ResourcesManager.getActivity(), "button_pressed.mp3");

        } catch (final IOException e) {
            Debug.e(e);
        }
    }

    public boolean isSoundMuted() {
        return getInstance().mSoundsMuted;
    }

    public boolean isMusicMuted() {
        return getInstance().mMusicMuted;
    }

    /**
     * Stores, applies (unless muted) and saves the level. apply() writes asynchronously. Requires
     * loadAllResources() to have opened the preferences first.
     */
    public void setSoundsVolumeWithPref(float pVolume) {
        SFXManager.getInstance().currentPlaySoundVolume = pVolume;
        // While muted the engine stays at 0 but the new level is still stored and saved, so
        // unmuting later plays at this level rather than the old one.
        ResourcesManager.getActivity().getSoundManager().setMasterVolume(mSoundsMuted ? 0f : pVolume);
        ResourcesManager.getInstance().getSharedPreference().edit().putFloat(ResourcesManager.SOUNDS_VOLUME_PREFS, pVolume).apply();
    }

    public void setMusicsVolumeWithPref(float pVolume) {
        SFXManager.getInstance().currentPlayMusicVolume = pVolume;
        ResourcesManager.getActivity().getMusicManager().setMasterVolume(mMusicMuted ? 0f : pVolume);
        ResourcesManager.getInstance().getSharedPreference().edit().putFloat(ResourcesManager.MUSICS_VOLUME_PREFS, pVolume).apply();
    }

    /**
     * writePref is false when ResourcesManager restores the saved flag, so the value just read is
     * not written back.
     */
    public void setSoundsMuted(boolean isMuted, boolean writePref) {
        SFXManager.getInstance().mSoundsMuted = isMuted;
        if (isMuted) {
            ResourcesManager.getActivity().getSoundManager().setMasterVolume(0f);
        } else {
            // Unmuting uses the stored level; for example, after setCurrentSoundVolume(0.5f) this
            // sets the master volume to 0.5, but without it the level is still 0f.
            ResourcesManager.getActivity().getSoundManager().setMasterVolume(currentPlaySoundVolume);
        }
        if (writePref)
            ResourcesManager.getInstance().getSharedPreference().edit().putBoolean(ResourcesManager.SOUNDS_MUTED, isMuted).apply();
    }

    public void setMusicMuted(boolean isMuted, boolean writePref) {
        SFXManager.getInstance().mMusicMuted = isMuted;
        if (isMuted) {
            ResourcesManager.getActivity().getMusicManager().setMasterVolume(0f);
        } else {
            ResourcesManager.getActivity().getMusicManager().setMasterVolume(currentPlayMusicVolume);
        }
        if (writePref)
            ResourcesManager.getInstance().getSharedPreference().edit().putBoolean(ResourcesManager.MUSIC_MUTED, isMuted).apply();
    }

    /**
     * Only records the level without touching the engine, so it takes effect at the next mute
     * change or WithPref call; ResourcesManager calls it before setSoundsMuted for that reason.
     */
    public void setCurrentSoundVolume(float pVolume) {
        SFXManager.getInstance().currentPlaySoundVolume = pVolume;
    }

    public void setCurrentMusicVolume(float pVolume) {
        SFXManager.getInstance().currentPlayMusicVolume = pVolume;
    }
}
