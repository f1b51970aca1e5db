/*
 * Declares callbacks for playback start, phone ringing, page and verse-position changes, settings
 * clicks, corrupt sound data and sound download results.
 */
package app.sound.player;

public interface SoundPlayerListener {

    void startPlaySound();

    void onPhoneRinging();

    boolean onChangePage(final int currentPage);

    boolean onChangeIndex(final int sureNumber, final int ayeNumber, final int lineNumber);

    void settingPlayerClick();

    void soundDataFileCorrupted();

    void fileSoundDownload(final int currentPage, final int startSure, final int startAye, final int code, final int errorCode);
}
