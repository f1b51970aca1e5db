package app.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import storage.AudioInfo;

/**
 * Reads the "info" / "inf.info" marker file that sits beside downloaded content (data1.dat, the
 * .MTH audio files). The file is text: either "format=N" lines (key=value, # comments) or just the
 * number N. N is the format type: 2 and 3 mean data1.dat is SQLite (content, content_index), any
 * other value the indexed binary form. A missing or unreadable file gives null, so callers try the
 * other name.
 */
public final class InfoFileReader {
    private static final int MAX_SIZE = 4096;

    public final Context context;

    public InfoFileReader(Context context) {
        this.context = context;
    }

    public AudioInfo readInfo(String path) {
        return read(path);
    }

    public AudioInfo readAltInfo(String path) {
        return read(path);
    }

    public AudioInfo readFallbackInfo(String path) {
        return read(path);
    }

    private static AudioInfo read(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || file.length() > MAX_SIZE) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String text = new String(bytes, 0, read, StandardCharsets.UTF_8);
            Integer format = null;
            for (String line : text.split("\\r?\\n")) {
                String l = line.trim();
                if (l.isEmpty() || l.startsWith("#")) continue;
                int eq = l.indexOf('=');
                String key = eq < 0 ? "" : l.substring(0, eq).trim();
                String value = eq < 0 ? l : l.substring(eq + 1).trim();
                if (eq < 0 || key.equalsIgnoreCase("format") || key.equalsIgnoreCase("formatType")) {
                    try {
                        format = Integer.parseInt(value);
                        break;
                    } catch (NumberFormatException ignored) {
                        // not a number: keep looking
                    }
                }
            }
            if (format == null) {
                return null;
            }
            AudioInfo info = new AudioInfo();
            info.formatType = format;
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
