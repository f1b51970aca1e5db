/*
 * Writes the text in content to a timestamped .txt file on device storage. exportToFile first
 * fills baseDirectory and folderName, then calls buildFilePath, which depends on both, to name the
 * file in that folder. It writes three leading bytes and then the content in GlobalFunction's
 * charset, returning 0 on success and -1 on failure.
 */
package export.tafsir;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.media.BooleanPreferenceAndText;
import android.support.v4.media.e_2;
import android.util.Log;

import androidx.browser.trusted.TwoPartText;
import androidx.fragment.app.FragmentActivity;

import com.prilavel.MyApplication;

import app.storage.ContentStore;
import app.config4.GlobalFunction;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TafsirExporter {
    public String content;
    public String baseDirectory = "";
    public String folderName;
    public int pageNumber;
    public int sureNumber;
    public int tafsirType;

    public final String buildFilePath() {
        ContentStore instance = ContentStore.getInstance(MyApplication.getAppContext());
        int i = this.tafsirType;
        // tafsirType 2 gives a "Tarjomeh_" prefix and 3 gives a "Tafsir_" prefix, each followed by
        // the name ContentStore returns for pageNumber; any other type leaves the prefix empty.
        String prefix = i != 2
                ? i != 3 ? "" : "Tafsir_" + instance.getNameById(this.pageNumber, this.tafsirType)
                : "Tarjomeh_" + instance.getNameById(this.pageNumber, this.tafsirType);

        String timestamp;
        Calendar calendar = Calendar.getInstance();
        // A fixed offset three and a half hours ahead of GMT is used, so the timestamp does not
        // follow the device time zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
        calendar.setTime(new Date());
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        // Field 10 is Calendar.HOUR, the 0–11 clock hour, and field 9 is AM_PM; PM adds 12, so 3
        // PM becomes 15.
        i = calendar.get(10);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        if (calendar.get(9) == 1) {
            i += 12;
        }
        if (minute >= 60) {
            minute -= 60;
            i++;
        }
        if (i >= 24) {
            i -= 24;
        }
        // The stamp is the year, then two-digit month and day, a dash, and two-digit hour, minute
        // and second.
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(year));
        builder.append(padTwoDigits(month));
        builder.append(padTwoDigits(day));
        builder.append("-");
        builder.append(padTwoDigits(i));
        builder.append(padTwoDigits(minute));
        builder.append(padTwoDigits(second));
        timestamp = builder.toString();
        // The pieces handed to the helpers are, in order, baseDirectory, "/", folderName, "/", the
        // prefix, "_Sureh", sureNumber, "_", the timestamp and ".txt".
        return androidx.concurrent.futures.TextJoins.concat(
                BooleanPreferenceAndText.finishWith(new StringBuilder().append(this.baseDirectory).append("/"), this.folderName, "/"),
                e_2.e(prefix, "_Sureh").append(this.sureNumber).append("_").append(timestamp).append(".txt").toString());
    }

    public static String padTwoDigits(int num) {
        String str = Integer.toString(num);
        // Joins "0" in front once per missing character, so "7" gets a single zero; strings of two
        // or more characters, such as "123" or "-5", pass unchanged.
        for (int length = str.length(); length < 2; length++) {
            str = TwoPartText.join("0", str);
        }
        return str;
    }

    public final int exportToFile(FragmentActivity fragmentAct) {

        File externalFilesDir;
        GlobalFunction mthGlobal;
        // When storage is mounted, the GlobalFunction path is used, falling back to the external
        // and then the internal files directory if it is null or empty. When it is unmounted and
        // no external files directory exists, the export fails with -1.
        if (Environment.getExternalStorageState().equals("mounted")) {
            mthGlobal = GlobalFunction.getInstance();
            mthGlobal.getClass();
            this.baseDirectory = GlobalFunction.getStoragePath(fragmentAct);
            String str = this.baseDirectory;
            if (str == null || str.isEmpty()) {
                externalFilesDir = fragmentAct.getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    this.baseDirectory = externalFilesDir.getAbsolutePath();
                } else {
                    this.baseDirectory = fragmentAct.getFilesDir().getAbsolutePath();
                }
            }
        } else {
            externalFilesDir = fragmentAct.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                this.baseDirectory = externalFilesDir.getAbsolutePath();
            } else {
                return -1;
            }
        }
        mthGlobal = GlobalFunction.getInstance();
        Context appContext = MyApplication.getAppContext();
        mthGlobal.getClass();
        PackageManager pm = appContext.getPackageManager();
        try {
            // The app's label names the folder, and "mth_app" is used on any lookup failure.
            this.folderName = pm.getApplicationLabel(pm.getApplicationInfo(appContext.getPackageName(), 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            this.folderName = "mth_app";
        }
        // Make folderName a valid folder name
        this.folderName = this.folderName.replace('/', '_');

        // The mkdirs result is only logged; if the folder is missing, opening the output stream
        // below throws and the method returns -1.
        File file = new File(baseDirectory + "/" + folderName);
        if (!file.exists()) {
            Log.v("Making Dir done", file.mkdirs() + "ly");
        }
        try {
            File exportFile = new File(buildFilePath());
            File parentFile = exportFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            // Deleting a same-named file means a second export within the same second replaces the
            // first.
            if (exportFile.exists()) {
                exportFile.delete();
            }
            try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(exportFile))) {
            dataOutputStream.write(239);
            dataOutputStream.write(187);
            dataOutputStream.write(191);
            mthGlobal = GlobalFunction.getInstance();
            mthGlobal.getClass();
            Charset charset = GlobalFunction.getCharset();
            // A null content throws here and, like every other error in this block, is caught and
            // reported as -1.
            dataOutputStream.write(this.content.getBytes(charset));
            dataOutputStream.close();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
