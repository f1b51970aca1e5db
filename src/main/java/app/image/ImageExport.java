/*
 * Immutable pairing of an ImageFormat with a path string.
 */
package app.image;

public final class ImageExport {

    public final ImageFormat format;
    public final String path;

    public ImageExport(ImageFormat format, String path) {
        this.format = format;
        this.path = path;
    }
}
