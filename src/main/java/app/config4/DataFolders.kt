package app.config4

import android.content.Context
import com.prilavel.setting.pref.AppPreferences
import app.config2.AppConfigRepository
import com.prilavel.core.database.room.ContentDatabase
import java.io.File
import app.file.AppHelper
import app.file.FileUtils

class DataFolders(val context: Context) {

    /**
     * Joins a base path and a sub path.
     * @return the joined path
     */
    private fun provideDestination(folder1: String, folder2: String): String {
        // Plain concatenation with no separator added, so callers must supply the slashes.
        return "$folder1$folder2"
    }

    /**
     *
     * Extract Data Files from assets to destination folder
     * @param mainPath base path for all files
     * @param subPath archive file name
     */
    fun extractArchive(mainPath: String, subPath: String) {
        val compressedFileName = "$subPath.zip"
        val path = "$mainPath$subPath.zip"
        // Unzips only when the asset copy succeeded. The copied zip is then deleted, leaving only
        // the extracted files in mainPath.
        if (FileUtils.copyAsset(context, compressedFileName, path)) {
            AppHelper.unzip(mainPath, "$subPath.zip")
            FileUtils.deleteFilePath(mainPath + "$subPath.zip")
        }
    }


    fun createDataFolders() {
        val mainDataFolder = GlobalFunction.getInstance()
        val fullPath = mainDataFolder.getDataPath(context)

        val destinationPath = provideDestination(fullPath, "/HablolMatin_Data")
        val mainRootDir = File(destinationPath)
        mainRootDir.mkdirs()

        val tartil = provideDestination(destinationPath, "/Tartil/")
        val tartilDir = File(tartil)
        tartilDir.mkdirs()

        val tarjome = provideDestination(destinationPath, "/Tarjomeh/")
        val tarjomeDir = File(tarjome)
        tarjomeDir.mkdirs()

        val tafsir = provideDestination(destinationPath, "/Tafsir/")
        File(tafsir).mkdirs()
    }

    /**
     * Prepare the data directories (Tartil, Tarjomeh, Tafsir)
     * and extract the default translation archive if needed.
     */
    fun prepareStorage() {
        val destinationPath: String
        val filePath = FileUtils.getFilesDirectory(context, 1)

        if (filePath != null) {
            val getPath = filePath.absolutePath
            destinationPath =
                if (getPath.endsWith("HablolMatin_Data")) {
                    getPath
                } else {
                    val separator =
                        if (getPath[getPath.length - 1] != '/') "/" else ""

                    provideDestination(
                        getPath + separator, "HablolMatin_Data"
                    )
                }

            // create data root dir
            val mainRootDir = File(destinationPath)
            mainRootDir.mkdirs()

            // create Tartil sub directory
            val tartil = provideDestination(destinationPath, "/Tartil/")
            val tartilDir = File(tartil)
            tartilDir.mkdirs()


            // create Tarjomeh sub directory
            val tarjome = provideDestination(destinationPath, "/Tarjomeh/")
            val tarjomeDir = File(tarjome)
            tarjomeDir.mkdirs()


            // create Tafsir sub directory
            val tafsir = provideDestination(destinationPath, "/Tafsir/")
            File(tafsir).mkdirs()

            // resolve the folder of the default translation
            val folderName = AppConfigRepository.getInstance().getDefaultConfig().currentTranslate
            val contentResourceDao = ContentDatabase.getInstance(context).contentDao()
            val appPreferences: AppPreferences = AppPreferences.getInstance(context)
            // mainFolder is joined directly after tarjome, which ends in "/", giving
            // ".../Tarjomeh/<mainFolder>".
            val mainFolder = contentResourceDao.findNameId(folderName, appPreferences.appLanguage) ?: ""

            val tarjomeMainDir = File(provideDestination(tarjome, mainFolder))
            if (!tarjomeMainDir.exists())
                tarjomeMainDir.mkdirs()


            // Extracts again if either "info" or "data1.dat" is missing, so a partly extracted
            // folder is refilled.
            if (!File(provideDestination(tarjome, mainFolder), "info").exists()) {
                extractArchive(tarjome, mainFolder)
            } else if (!File(provideDestination(tarjome, mainFolder), "data1.dat").exists()) {
                extractArchive(tarjome, mainFolder)
            }
        }
    }

    /**
     * Returns the list of data folders available in the app storage.
     */
    fun listAvailableItems(): ArrayList<String> {

        val listQuranFolder = ArrayList<String>()

        try {
            // Scan standard storage folders
            listQuranFolder.addAll(AppHelper.getStorageDataFolders(context))

            // Scan the app's own data folder
            val dataFolder = GlobalFunction.getInstance()
            val privatePath = dataFolder.getDataPath(context) + File.separator

            // list() returns null when the path is not a readable directory, which gives an empty
            // private list.
            val dirNames = File(privatePath).list()
            val privateList =
                if (dirNames != null) AppHelper.collectDataFolders(privatePath, dirNames) else ArrayList()

            listQuranFolder.addAll(privateList)

            // Remove possible duplicates (if folder exists in both locations)
            val uniqueItems = HashSet<String>(listQuranFolder)
            listQuranFolder.clear()
            listQuranFolder.addAll(uniqueItems)

        } catch (e: Exception) {
            // On any failure, the entries gathered before the exception are still returned.
            e.printStackTrace()
        }

        return listQuranFolder
    }

}
