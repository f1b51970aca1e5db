package storage;

/**
 * What the "info" / "inf.info" file beside a recitation's .MTH files says about them
 * (app.storage.InfoFileReader reads it): formatType is the layout of the .MTH files.
 */
public class AudioInfo {
    public int formatType = 1;
}
