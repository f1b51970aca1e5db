/*
 * Turns an audio focus change into two flags, lost and gained, and hands them with the focus
 * helper to a delayed notifier. The notifier is launched as a coroutine in a scope on the main
 * dispatcher. The listener keeps no state besides the helper.
 */
package app.config4;

import android.media.AudioManager;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopeFactory;
import coroutines.DispatcherHolder;

import dispatchers.MainDispatcherHolder;

import scheduling.DefaultDispatcher;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusHelper audioPlayer;

    public AudioFocusListener(AudioFocusHelper _audioPlayer) {
        this.audioPlayer = _audioPlayer;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        boolean hasFocusLost = false;
        boolean hasFocusGained = false;

        // Any other code, such as AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, leaves both flags false, and
        // the notifier is still launched.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                hasFocusLost = true;
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                hasFocusGained = true;
                break;
        }

        DefaultDispatcher context = DispatcherHolder.defaultDispatcher;
        CoroutineLauncher.launch(CoroutineScopeFactory.create(MainDispatcherHolder.dispatcher), null, null, new AudioFocusHelper.DelayedFocusNotifier(hasFocusLost, this.audioPlayer, hasFocusGained, null), 3);
    }
}
