/*
 * Three image formats: GIF online, and JPG online or offline.
 */
package app.image;

public enum ImageFormat {
    GIF_ONLINE,
    JPG_ONLINE,
    JPG_OFFLINE;
}
