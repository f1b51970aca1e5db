/*
 * Keeps an in-memory catalogue of content items grouped by numeric type, and answers whether each
 * item's files are on storage. loadEntries builds the catalogue from rows fetched for the app
 * language. Each lookup walks entries[type] to find the item by contentId and asks
 * StoragePathResolver for the root directory. It then lists a subfolder chosen by type (Tartil,
 * Tarjomeh, Tafsir) and looks for .MTH files and an info marker. Types 2 and 3 are checked as a
 * whole through hasDataFiles, other types per surah through getDownloadedSurahs and hasAccess.
 * Every lookup indexes entries, so loadEntries must have run first, as getInstance ensures, and
 * FontConfig.isFontEnabled gates most results.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.content.relation.ContentResourceAndTitle
import app.registration.RegistrationLoader
import device.DeviceUtils
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.setting.pref.AppPreferences
import database.ContentDatabase2
import sorting.IndexComparator
import sorting.LazyPair
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Arrays

class ContentStore(val context: Context) {

    /**
     * Preference wrapper whose underlying preferences object is used directly to clear expire_date
     * and to read downloadpath.
     */
    val preferences = AppPreferences.getInstance(context)
    /**
     * Catalogue indexed by type value: entries[t] holds the items of type t, and slot 0 is always
     * empty. Assigned only by loadEntries, so reading it earlier throws.
     */
    lateinit var entries: Array<Array<ContentItem>>
    /**
     * Parallel to entries: folders[t][k] is entries[t][k].folder, rebuilt by loadEntries.
     */
    lateinit var folders: Array<Array<String?>>
    /**
     * Parallel to entries: names[t][k] is entries[t][k].name.
     */
    lateinit var names: Array<Array<String?>>
    /**
     * In-memory copy of the integers stored in the LastSureDawnload file, set by loadEntries and
     * saveSureDownloads.
     */
    lateinit var sureDownloads: IntArray

    /**
     * Returns the store to an unregistered state. It empties the stored download list, puts the
     * current translation back to the default one and rebuilds the catalogue. It then clears
     * registration data in preferences and in the database, reloads registration and clears the
     * subscription info.
     */
    fun resetRegistration() {
        // null is stored as an empty list, both in sureDownloads and in the file.
        saveSureDownloads(null)
        AppConfigRepository.holder.instance.setCurrentTranslate(
            AppConfigRepository.holder.instance.getDefaultConfig().currentTranslate
        )
        // Besides the catalogue, this rereads the download record that the first step just
        // emptied.
        loadEntries()

        val prefs = preferences
        val editor: SharedPreferences.Editor = prefs.preferences.edit()
        // Overwrites the stored expiry with an empty string rather than removing the key.
        editor.putString("expire_date", "")
        editor.apply()

        val ctx = context
        val registrationLoader = RegistrationLoader(ctx)
        val database = ContentDatabase2.getInstance(ctx)
        val sQLiteDatabase: SQLiteDatabase = database.openDatabase()
        // The table is created first so the delete below works on a fresh database; every row is
        // then removed before registration is loaded again.
        sQLiteDatabase.execSQL(
            "create table if not exists registe_tbl (id integer primary key autoincrement,imei text not null,Register_Id text default null,Equation  text default null)"
        )
        sQLiteDatabase.delete("registe_tbl", null, null)
        registrationLoader.loadRegistration()

        // With this flag on, surah files count only when hasAccess grants them, and type 2 data
        // counts only for the current translation.
        FontConfig.isFontEnabled = true
        prefs.setSubscriptionInfo(null)
    }

    /**
     * Linear, case-insensitive search within one type; returns the first matching contentId, or -1
     * when nothing matches. type must be a valid index into entries.
     */
    fun findIdByName(type: Int, name: String?): Int {
        var i = 0
        while (true) {
            if (i >= entries[type].size) {
                return -1
            }
            if (entries[type][i].name.equals(name, ignoreCase = true)) {
                return entries[type][i].contentId
            }
            i++
        }
    }

    /**
     * Returns the first item of the given type with this contentId, or null when none matches.
     */
    fun findEntryById(id: Int, type: Int): ContentItem? {
        var i = 0
        while (true) {
            if (i >= entries[type].size) {
                return null
            }
            val item = entries[type][i]
            if (item.contentId == id) {
                return item
            }
            i++
        }
    }

    /**
     * Types 2 and 3 are all-or-nothing: 114 when hasDataFiles finds the data, else 0. Other types
     * count the true slots of getDownloadedSurahs; e.g. 1.MTH and 2.MTH present with access give
     * 2.
     */
    fun countDownloaded(id: Int, type: Int): Int {
        if (type == 2 || type == 3) {
            return if (hasDataFiles(id, type)) {
                114
            } else {
                0
            }
        }
        var count = 0
        for (available in getDownloadedSurahs(id, type)) {
            if (available) {
                count++
            }
        }
        return count
    }

    /**
     * An unknown id yields an empty string, not null; getFolderById below behaves the same for
     * folders.
     */
    fun getNameById(id: Int, type: Int): String {
        return entries[type].find { it.contentId == id }?.name.orEmpty()
    }

    fun getFolderById(id: Int, type: Int): String {
        return entries[type].find { it.contentId == id }?.folder.orEmpty()
    }

    /**
     * Builds the label that shows where data is stored. With no downloadpath stored, a directory
     * under the removable storage root is shown by its relative part inside the standard-path
     * message. For example, root /storage/x/ and directory /storage/x/Data give Data. An empty
     * directory gives the set-path prompt, and any other directory is shown as it is. With a
     * stored downloadpath, a multi-part message that includes the directory is returned.
     */
    fun getDownloadPathLabel(): String {
        GlobalFunction.getAppInfo()
        val ctx = context
        val removableStoragePath =
            GlobalFunction.getStoragePath(ctx) + File.separator
        val intentDataPath = preferences.preferences.getString("downloadpath", "")
        // resolveDirectory may start the directory picker and return an empty string, which lands
        // in the set-path branch.
        val directory = StoragePathResolver().resolveDirectory(ctx)
        return if (intentDataPath.isNullOrEmpty()) {
            if (directory.contains(removableStoragePath)) {
                "" + MyApplication.getAppContext().getString(
                    R.string.message_set_path_standard,
                    directory.replace(removableStoragePath, "")
                )
            } else if (directory.isEmpty()) {
                MyApplication.getAppContext().getString(R.string.set_path)
            } else {
                directory
            }
        } else {
            MyApplication.getAppContext().getString(R.string.msg_info_set_path_data) + "<br\\>" +
                    MyApplication.getAppContext().getString(R.string.message_set_path_standard, "HablolMatin_Data") + "<br\\>" +
                    MyApplication.getAppContext().getString(R.string.msg_info_set_path_data) + "<br\\>" +
                    directory + "<br\\>" +
                    MyApplication.getAppContext().getString(R.string.default_hint)
        }
    }

    /**
     * Keeps the order of input and returns only the values isDownloaded rejects; duplicates stay
     * duplicated.
     */
    fun filterNotDownloaded(id: Int, type: Int, input: List<Int>): ArrayList<Int> {
        val result = ArrayList<Int>()
        for (item in input) {
            if (!isDownloaded(id, type, item)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Rebuilds entries, folders, names and sureDownloads. Items are grouped by type in first-seen
     * order, but each group is stored at the index equal to its type value. The array is sized to
     * hold the highest type value: types 1, 2, 3 and 4 give five slots, and slot 0 stays
     * unused.
     */
    fun loadEntries() {
        // LazyPair supplies the language database and the preference manager; only rows for the
        // current app language are fetched.
        val lazyPair = LazyPair()
        val languageDatabase2 = lazyPair.first.value
        val preferenceManager = lazyPair.second.value
        val config = preferenceManager.getAppLanguage()
        val byLanguage = languageDatabase2.getByLanguage(config)
        val data = byLanguage
        val groupedContent: MutableMap<Int, MutableList<ContentResourceAndTitle>> = kotlin.collections.LinkedHashMap()
        for (item in data) {
            groupedContent.getOrPut(item.contentResourceEntity.type) { mutableListOf() }.add(item)
        }
        // Another case: a single group of type 5 gives max(1, 5) + 1 = 6 slots, and types never
        // seen keep empty arrays; no rows at all gives just slot 0.
        val resultArray = Array(maxOf(groupedContent.size, groupedContent.keys.maxOrNull() ?: 0) + 1) { arrayOf<ContentItem>() }
        for (entry in groupedContent) {
            // Process data for each unique 'type'
            val sortedEntries = if (entry.key == 2) {
                // Only type 2 is reordered; other groups keep the order the rows arrived in.
                entry.value.sortedWith(IndexComparator(0))
            } else {
                entry.value
            }
            val transformedData = mutableListOf<ContentItem>()
            for (t in sortedEntries) {
                val transformedItem = ContentItem()
                transformedItem.contentId = t.contentResourceEntity.contentId
                transformedItem.name = t.contentResourceEntity.nameId
                transformedItem.type = t.contentResourceEntity.type
                // translationDirection 1 is the only value that marks a translation.
                transformedItem.isTranslation = t.contentResourceEntity.translationDirection == 1
                transformedItem.version = t.contentResourceEntity.version
                transformedItem.folder = t.contentResourceTitle.title
                transformedItem.fileSize = t.contentResourceEntity.fileSize
                transformedData.add(transformedItem)
            }

            resultArray[entry.key] = transformedData.toTypedArray()

        }
        val defaultEntities: Array<ContentItem> = arrayOf<ContentItem>()
        // Slot 0 is reset to empty even if some rows had type 0.
        resultArray[0] = defaultEntities
        entries = resultArray

        // folders and names start with six empty slots; the loop below replaces the first
        // entries.size of them.
        folders = Array(6) {
            arrayOf<String?>()
        }
        names = Array(6) {
            arrayOf<String?>()
        }
        var i = 0
        while (i < entries.size) {
            folders[i] = arrayOfNulls(entries[i].size)
            names[i] = arrayOfNulls(entries[i].size)
            for (index in 0 until entries[i].size) {
                folders[i][index] = entries[i][index].folder
                names[i][index] = entries[i][index].name
            }
            i++
        }
        val ctx = context
        // Stays empty unless a stored record is decoded below.
        var downloadedSuras = IntArray(0)
        // true when the download record file is missing or empty and has to be written fresh
        var isInternalPath = false
        // Probes the record file. A non-empty file is kept for reading, while a missing,
        // unreadable or empty file is marked for a fresh write.
        try {
            val openFileInput = ctx.openFileInput("LastSureDawnload")
            val isExist = if (openFileInput != null) {
                val available = openFileInput.available()
                openFileInput.close()
                available
            } else 0
            if (isExist != 0) {
                isInternalPath = false
            } else {
                // A one-byte placeholder is written first; the fresh-write branch below then
                // overwrites it with the encoded empty list.
                val chapternumb = byteArrayOf(0)
                val file = ctx.openFileOutput("LastSureDawnload", 0)
                file.write(chapternumb, 0, chapternumb.size)
                file.close()
                isInternalPath = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isInternalPath = true
        }
        if (isInternalPath) {
            // Fresh record: the empty list is encoded and written, so sureDownloads ends up empty.
            val data = DeviceUtils.intsToBytes(downloadedSuras)
            try {
                val fileOutputStream = ctx.openFileOutput("LastSureDawnload", 0)
                fileOutputStream.write(data, 0, data.size)
                fileOutputStream.close()
            } catch (fileNotFoundException: FileNotFoundException) {
                fileNotFoundException.printStackTrace()
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            }
        } else {
            // Existing record: read whole using available(), then decoded as a count followed by
            // that many ints. For example, ints 2, 5, 9 give [5, 9].
            var data: ByteArray? = null
            try {
                val fis = ctx.openFileInput("LastSureDawnload")
                data = ByteArray(fis.available())
                fis.read(data, 0, data.size)
                fis.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val buffer = ByteArrayInputStream(data)
            val dataInput = DataInputStream(buffer)
            try {
                val chapNum = dataInput.readInt()
                downloadedSuras = IntArray(chapNum)
                for (i in 0 until chapNum) {
                    downloadedSuras[i] = dataInput.readInt()
                }
                dataInput.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        sureDownloads = downloadedSuras
    }

    /**
     * True only when every slot from getAvailability is true; for types 2 and 3 that means
     * hasDataFiles found the data.
     */
    fun isFullyDownloaded(id: Int, type: Int): Boolean {
        for (ready in getAvailability(id, type)) {
            if (!ready) {
                return false
            }
        }
        return true
    }

    /**
     * Types 2 and 3 defer to hasDataFiles and ignore surah. For type 1, the surah file, e.g.
     * 7.MTH, and an info or inf.info marker must sit in Tartil/<name>/. For other types, the surah
     * file must sit in Tarjomeh/<name>/guya/, with the marker there or in the parent. hasAccess
     * must also grant the surah; an unknown id or a missing folder gives false.
     */
    fun isDownloaded(id: Int, type: Int, surah: Int): Boolean {
        if (type != 2 && type != 3) {
            var fi: Int = 0
            while (fi < entries[type].size) {
                if (entries[type][fi].contentId == id) {
                    val directory: String =
                        StoragePathResolver().getDirectoryFor(context, type, id)
                    val fileName: String
                    fileName = if (type != 1) {
                        directory + "/Tarjomeh/" + entries[type][fi].name + "/"
                    } else {
                        directory + "/Tartil/" + entries[type][fi].name + "/"
                    }
                    val list = File(fileName).list()
                    val fileName2: String = (surah).toString() + ".MTH"
                    if (type != 1) {
                        val guyaDir: String =
                            fileName + "guya/"
                        val listFileName = File(guyaDir).list()
                        if (containsIgnoreCase(fileName2, listFileName) && hasAccess(
                                type,
                                surah,
                                id
                            ) && (containsIgnoreCase(
                                "info",
                                listFileName
                            ) || containsIgnoreCase(
                                "inf.info", list
                            ) || containsIgnoreCase(
                                "info", list
                            ))
                        ) {
                            return true
                        }
                    } else if (containsIgnoreCase(fileName2, list) && hasAccess(
                            type,
                            surah,
                            id
                        ) && (containsIgnoreCase(
                            "info",
                            list
                        ) || containsIgnoreCase("inf.info", list))
                    ) {
                        return true
                    }
                    return false
                }
                fi++
            }
            return false
        }
        return hasDataFiles(id, type)
    }


    /**
     * Always 114 slots for types 2 and 3, all true or all false; other types return
     * getDownloadedSurahs directly.
     */
    fun getAvailability(id: Int, type: Int): BooleanArray {
        val arr = BooleanArray(114)
        if (type == 2 || type == 3) {
            if (hasDataFiles(id, type)) {
                Arrays.fill(arr, true)
            }
        } else {
            return getDownloadedSurahs(id, type)
        }
        return arr
    }

    /**
     * Marks which of fileNames exist as files in Tafsir/<name>/guya/<surah>/, in the same order as
     * fileNames. For example, 3.MTH on disk sets the slot whose name is 3. An unknown id, a
     * missing folder or FontConfig.isFontEnabled being true gives all false.
     */
    fun getTafsirAvailability(
        id: Int,
        type: Int,
        surah: Int,
        fileNames: Array<String>
    ): BooleanArray {
        var i = 0
        while (true) {
            if (i >= entries[type].size) {
                return BooleanArray(fileNames.size)
            }
            if (entries[type][i].contentId == id) {
                break
            }
            i++
        }
        val folder: String
        var isAvailability = BooleanArray(fileNames.size)
        folder = StoragePathResolver().getDirectoryFor(context, type, id) +
                "/Tafsir/" + entries[type][i].name + "/guya/" + surah + "/"
        if (!FontConfig.isFontEnabled) {
            val downloadedFiles = File(folder).list()
            isAvailability = BooleanArray(fileNames.size)
            if (downloadedFiles != null) {
                for (i_temp in fileNames.indices) {
                    val fileName: String = fileNames[i_temp]
                    for (str in downloadedFiles) {
                        // Names are trimmed and compared without the .MTH suffix, ignoring case.
                        val trimmedFileName = str.trim().replace(".MTH", "")
                        try {
                            if (trimmedFileName.equals(fileName, ignoreCase = true)) {
                                isAvailability[i_temp] = true
                                break
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return isAvailability
    }

    /**
     * True when the item's folder (Tafsir for type 3, Tarjomeh otherwise) holds data1.dat plus an
     * info or inf.info marker, and the type is allowed. Type 2 is allowed when the font flag is
     * off or the id is the current translation; type 3 only when the flag is off; other types
     * never. As a side effect it sets isPlainText on the matching entry.
     */
    fun hasDataFiles(id: Int, type: Int): Boolean {
        var i = 0
        while (true) {
            if (i >= entries[type].size) {
                return false
            }
            if (entries[type][i].contentId == id) {
                break
            }
            i++
        }
        val rootPath = StoragePathResolver().getDirectoryFor(context, type, id)
        val listDirectoryPath: String =
            if (type == 3) {
                rootPath + "/Tafsir/" + entries[type][i].name + '/'
            } else {
                rootPath + "/Tarjomeh/" + entries[type][i].name + '/'
            }
        val str = File(listDirectoryPath).list()
        val isAllowed = if (type == 2) {
            !FontConfig.isFontEnabled || id == AppConfigRepository.holder.instance.getDefaultConfig().currentTranslate
        } else {
            type == 3 && !FontConfig.isFontEnabled
        }
        val found = isAllowed && containsIgnoreCase(
            "data1.dat",
            str
        ) && (containsIgnoreCase(
            "info",
            str
        ) || containsIgnoreCase("inf.info", str))
        // The marker's format tells how the text is stored: 2 and 3 are Unicode text (SQLite).
        if (found) {
            // inf.info is read first, with info as the fallback; when neither yields info,
            // isPlainText is set false.
            val info = InfoFileReader(context).let { it.readInfo(listDirectoryPath + "inf.info") ?: it.readFallbackInfo(listDirectoryPath + "info") }
            entries[type][i].isPlainText = info?.formatType in 2..3
        }
        return found
    }

    /**
     * Returns 114 flags, where slot k stands for the file named (k+1).MTH; e.g. 1.MTH and 114.MTH
     * set slots 0 and 113. Type 1 lists Tartil/<name>/ and other types list Tarjomeh/<name>/guya/.
     * With the font flag on, types other than 1 return all false before any listing, and type 1
     * slots also need hasAccess.
     */
    fun getDownloadedSurahs(id: Int, type: Int): BooleanArray {
        var i = 0
        while (true) {
            if (i >= entries[type].size) {
                return BooleanArray(114)
            }
            if (entries[type][i].contentId == id) {
                break
            }
            i++
        }

        val rootPath = StoragePathResolver().getDirectoryFor(context, type, id)
        val listDirectoryPath: String =
            if (type == 1) {
                rootPath + "/Tartil/" + entries[type][i].name + '/'
            } else {
                rootPath + "/Tarjomeh/" + entries[type][i].name + "/guya/"
            }
        if (type != 1 && FontConfig.isFontEnabled) {
            return BooleanArray(114)
        }
        val downloadedFiles = File(listDirectoryPath).list()
        val isDowanloaded = BooleanArray(114)

        downloadedFiles?.forEach { fileName ->
            // Extract the surah number from the file name
            val trimmedFileName = fileName.trim().replace(".MTH", "")
            try {
                // Non-numeric names, and numbers outside 1..114 that index past the array, throw
                // and are logged, so those files are skipped.
                val surahNumber = Integer.parseInt(trimmedFileName)
                isDowanloaded[surahNumber - 1] = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (FontConfig.isFontEnabled) {
            for (i in 0..113) {
                isDowanloaded[i] = isDowanloaded[i] && hasAccess(type, i + 1, id)
            }
        }
        return isDowanloaded
    }

    /**
     * Grants nothing unless PaymentManager reports authentication. Then type 1 is open with the
     * font flag off; with the flag on, only surahs listed in the free-sound status for the same
     * contentId are open. Type 4 is open only with the flag off, and all other types are refused.
     */
    fun hasAccess(type: Int, surah: Int, id: Int): Boolean {
        val payManager = PaymentManager(context)
        if (payManager.hasAuthenticated()) {
            val stateFreeSoundDTO =
                AppPreferences.getInstance(context).freeSoundStatus
            if (type == 1) {
                return if (FontConfig.isFontEnabled) {
                    if (stateFreeSoundDTO != null) {
                        stateFreeSoundDTO.contentId != null && id == stateFreeSoundDTO.contentId && stateFreeSoundDTO.sureIds.contains(
                            surah
                        )
                    } else false
                } else true
            }
            if (type == 4) {
                return !FontConfig.isFontEnabled
            }
        }
        return false
    }

    /**
     * null is treated as an empty array; sureDownloads is updated before the file write, and write
     * errors are only logged.
     */
    fun saveSureDownloads(downloaded: IntArray?) {
        var array = downloaded

        if (array == null) array = IntArray(0)
        sureDownloads = array

        val ctx = context
        val data = DeviceUtils.intsToBytes(array)
        try {
            // Mode 0 is Context.MODE_PRIVATE, which replaces the previous record.
            val file = ctx.openFileOutput("LastSureDawnload", 0)
            file.write(data, 0, data.size)
            file.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Single shared store, created lazily by getInstance.
         */
        var instance: ContentStore? = null

        @JvmStatic
        fun getInstance(context: Context): ContentStore {
            // Built and loaded once; later calls ignore their context and return the same store.
            if (instance == null) instance = ContentStore(context).apply { loadEntries() }
            return instance!!
        }

        /**
         * Trims both sides and compares ignoring case; a null list, as File.list() returns for a
         * missing folder, gives false.
         */
        fun containsIgnoreCase(s: String, list: Array<String>?): Boolean {
            val trimmshortPage = s.trim()
            var i = 0
            while (list != null && i < list.size) {
                if (list[i].trim().equals(trimmshortPage, ignoreCase = true)) {
                    return true
                }
                i++
            }
            return false
        }
    }
}
