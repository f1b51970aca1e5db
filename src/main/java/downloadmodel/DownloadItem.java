package downloadmodel;

/**
 * One row of the DownloadQueue table (app.download3.DownloadQueueStore builds it from a cursor).
 * fileName is the "first_sub_type" version string of the download, fileSize its expected length in
 * bytes, link1/link2 the two base URLs tried in turn, filePassword the file extension sent with the
 * link, sure the sura index of a per-sura tafsir download. downloadStatus: 1 done, 2 waiting,
 * 3 failed, 4 downloading, 5 paused, 6 resume. errorCode1/errorCode2 are the result codes of the
 * two links. isChecked is the list's selection state.
 */
public class DownloadItem {
    public int id;
    public String fileName;
    public int fileSize;
    public String link1;
    public String link2;
    public String filePassword;
    public int downloadStatus;
    public int errorCode1;
    public int errorCode2;
    public String sure;
    public boolean isChecked;
}
