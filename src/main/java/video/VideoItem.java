package video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One video of the video list (getVideo.php rows) or an ad video: what the player needs (url for
 * streaming, filePath for a downloaded copy) and what the list shows.
 */
public class VideoItem implements Serializable {
    public int type;
    public String id;
    public String uid;
    public String name;
    public String seen;
    public String date;
    public String url;
    public String filePath;
    public int duration;
    public String imageUrl;
    public List<VideoItem> subItems = new ArrayList<>();

    public VideoItem() {
    }

    public VideoItem(int type) {
        this.type = type;
    }
}
