/*
 * Builds two font file names lazily and caches them in static fields that every instance shares.
 * Each name is put together from the last 12 bytes of a bundled font asset, with some byte pairs
 * swapped and shifted down by a fixed amount, followed by a static 12-byte key that is also
 * shifted down. getFontName picks the medium name for Typeface.NORMAL and the light name for every
 * other style. Both getters hold the instance's lock while they fill the cache.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;

public final class FontNameLoader {

    private static final String ACTUAL_MEDIUM_FONT_NAME_PART_1_IN_ASSET = "iransans_fa_medium.ttf";
    private static final String ACTUAL_LIGHT_FONT_NAME_PART_1_IN_ASSET = "iransans_fa_light.ttf";
    /**
     * Each key is cloned before it is shifted, so the getters never change the stored bytes. The
     * shifted copy becomes the last part of the name.
     */
    public static final byte[] mediumNameKey = new byte[12];
    public static final byte[] lightNameKey = new byte[12];
    /**
     * Cached results. A null or empty value makes the next getter call build the name again.
     */
    public static String mediumFontName = null;
    public static String lightFontName = null;
    public final Context context;
    /**
     * Holds an open stream only while readAssetTail runs. It is set back to null after closing.
     */
    public InputStream assetStream = null;

    public FontNameLoader(Context pContext) {
        this.context = pContext;
    }

    public final synchronized String getFontName(int fontStyle) {
        // Any style other than NORMAL, such as BOLD or ITALIC, maps to the light name.
        if (fontStyle == Typeface.NORMAL)
            return getMediumFontName();
        else
            return getLightFontName();
    }

    // Combines the tail bytes of the medium font asset with the medium key bytes
    public final String getMediumFontName() {
        synchronized (this) {
            if (mediumFontName == null || mediumFontName.isEmpty()) {
                byte[] assetFontNameFile = readAssetTail(
                        "fonts"
                                + File.separator
                                + ACTUAL_MEDIUM_FONT_NAME_PART_1_IN_ASSET);
                // Tail bytes 1 and 0 are taken in that order, each lowered by 4, so a tail byte of
                // 0x45 at index 1 becomes the first character 0x41.
                byte[] mediumFontNamePart1 = {
                        (byte) (assetFontNameFile[1] - 4),
                        (byte) (assetFontNameFile[0] - 4)
                };
                String part1 = new String(mediumFontNamePart1);
                // Bytes 2 through 9 are used unchanged and decoded with the platform default
                // charset. Bytes 11 and 10 are then swapped and lowered by 4, like the first pair.
                String part2 = new String(assetFontNameFile, 2, 8);
                byte[] mediumFontNamePart3 = {
                        (byte) (assetFontNameFile[11] - 4),
                        (byte) (assetFontNameFile[10] - 4)
                };
                String part3 = new String(mediumFontNamePart3);
                // Shifting a clone keeps the shared static key intact. Shifting it in place would
                // lower it again on every rebuild.
                byte[] mediumNameReverseKey = mediumNameKey.clone();
                for (int i = 0; i < mediumNameReverseKey.length; i++) {
                    mediumNameReverseKey[i] = (byte) (mediumNameReverseKey[i] - 7);
                }
                mediumFontName = part1 + part2 + part3 + (new String(mediumNameReverseKey));
            }
        }
        return mediumFontName;
    }

    // Combines the tail bytes of the light font asset with the light key bytes
    public final synchronized String getLightFontName() {
        if (lightFontName == null || lightFontName.isEmpty()) {
            byte[] assetFontNameFile = readAssetTail(
                    "fonts"
                            + File.separator
                            + ACTUAL_LIGHT_FONT_NAME_PART_1_IN_ASSET);
            // Light layout: bytes 0-1 as they are, then bytes 3 and 2 swapped and lowered by 7,
            // then bytes 4-8 as they are, then bytes 10 and 9 swapped and lowered by 7, then byte
            // 11. All twelve tail bytes are used once.
            String part1 = new String(assetFontNameFile, 0, 2);
            byte[] part2Temp = {
                    (byte) (assetFontNameFile[3] - 7),
                    (byte) (assetFontNameFile[2] - 7)
            };
            String part2 = new String(part2Temp);
            String part3 = new String(assetFontNameFile, 4, 5);
            byte[] part4Temp = {
                    (byte) (assetFontNameFile[10] - 7),
                    (byte) (assetFontNameFile[9] - 7)
            };
            String part4 = new String(part4Temp);
            String part5 = new String(assetFontNameFile, 11, 1);

            // The light key is lowered by 3 rather than the 7 used for the medium key.
            byte[] lightFontNameTemp = lightNameKey.clone();
            for (int i = 0; i < lightFontNameTemp.length; i++) {
                lightFontNameTemp[i] = (byte) (lightFontNameTemp[i] - 3);
            }
            String part6 = new String(lightFontNameTemp);

            lightFontName = part1 + part2 + part3 + part4 + part5 + part6;
        }
        return lightFontName;
    }

    // Returns the last 12 bytes of the asset, or an empty array on failure
    public final byte[] readAssetTail(String fileName) {
        byte[] endBytes = new byte[0];
        try {
            assetStream = context.getAssets().open(fileName);
            if (assetStream == null)
                return endBytes;
            // The value from available() is taken as the asset length, and skipping to 12 bytes
            // before it leaves read to fill the tail. For a 1000-byte asset, the stream skips 988
            // bytes.
            int length = assetStream.available();
            assetStream.skip(length - 12);
            int size = 12;
            endBytes = new byte[size];
            assetStream.read(endBytes);
            try {
                if (assetStream != null) {
                    assetStream.close();
                    assetStream = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // On failure the error is printed and the stream is closed. endBytes stays empty
            // unless the exception came after the 12-byte array was allocated.
            e.printStackTrace();
            try {
                if (assetStream != null) {
                    assetStream.close();
                    assetStream = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return endBytes;
    }
}
