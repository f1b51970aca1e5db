/*
 * Provides static file helpers over plain File paths and over DocumentFile trees: copying files
 * with a channel transfer, copying assets, moving directory trees, recursive deletion with a
 * status code, and finding or creating documents. The helpers build on each other: copyDirectory
 * relies on copyFile and deletes each source file once its copy succeeds, and isContentInstalled
 * composes a content path and passes it to deleteDirectoryResult, which uses deleteRecursively.
 * Storage helpers locate the app's folder on external storage, app-specific file folders and a
 * leftover Temp folder, and installApk launches the package installer for a downloaded file. No
 * state is kept between calls; the copy helpers print exceptions and return false instead of
 * throwing.
 */
package app.file

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log

import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile

import app.permission.request.PermissionChecker
import app.storage.ContentStore
import app.storage.StoragePathResolver

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.util.Random

object FileUtils {

	@JvmStatic
	fun copyFile(sourceFile: File, descFile: File): Boolean {
		var inChannel: FileChannel? = null
		var outChannel: FileChannel? = null
		var isSuccess = false
		try {
			// A missing source returns false without touching descFile; once the source exists, an
			// existing descFile is deleted and recreated, so its old content is lost.
			if (sourceFile.exists()) {
				if (descFile.exists())
					descFile.delete()

				descFile.createNewFile()

				val outputStream = FileOutputStream(descFile)
				outChannel = outputStream.channel
				val inputStream = FileInputStream(sourceFile)
				inChannel = inputStream.channel

				val inByte = inChannel.size()
				// transferTo reports how many bytes it moved; success requires that count to equal
				// the source size, so a partial transfer returns false.
				val minByte = inChannel.transferTo(0, inByte, outChannel)

				inChannel.close()

				outChannel.close()
				isSuccess = inByte == minByte
			}
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			// Closing a channel a second time has no effect, so this block matters only when an
			// exception skipped the closes above; closing a channel also closes its stream.
			try {
				inChannel?.close()
				outChannel?.close()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		return isSuccess
	}

	@JvmStatic
	fun copyFileByPath(sourcePath: String, destPath: String): Boolean {
		return copyFile(File(sourcePath), File(destPath))
	}

	@JvmStatic
	fun copyAsset(context: Context, fileName: String, toLocation: String): Boolean {
		var output: OutputStream? = null
		var inputStream: InputStream? = null
		try {
			val fileOutput = File(toLocation)
			// An existing directory at toLocation is left alone; opening the output stream on it
			// then fails and the method returns false.
			if (fileOutput.exists() && !fileOutput.isDirectory) {
				fileOutput.delete()
			}

			inputStream = context.assets.open(fileName)
			output = FileOutputStream(fileOutput)

			val buffer = ByteArray(1024 * 100)
			var size: Int
			// Copies in 100 KB chunks until read returns -1 at the end of the asset.
			while (inputStream.read(buffer).also { size = it } != -1) {
				output.write(buffer, 0, size)
			}

			output.flush()
			return true

		} catch (e: Exception) {
			e.printStackTrace()
			return false
		} finally {
			try {
				output?.close()
				inputStream?.close()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	@JvmStatic
	fun copyDirectory(sourceDir: File, destinationDir: File) {
		// Directories are recreated at the destination and their entries handled recursively;
		// files are moved, since each source file is deleted only after copyFile succeeds. Source
		// directories themselves stay behind, emptied of files.
		if (sourceDir.isDirectory) {
			if (!destinationDir.exists()) {
				Log.d("transfer data", destinationDir.mkdirs().toString() + "")
			}
			val files = sourceDir.list()
			// A folder that is empty or cannot be listed copies nothing, though the destination
			// folder is still created.
			if (!files.isNullOrEmpty()) {
				for (file in files) {
					val sourceFile = File(sourceDir, file)
					val destinationFile = File(destinationDir, file)
					copyDirectory(sourceFile, destinationFile)
				}
			}
		} else {
			val isSuccess = copyFile(sourceDir, destinationDir)
			if (isSuccess && sourceDir.exists()) {
				sourceDir.delete()
			}
		}
	}

	@JvmStatic
	fun deleteDirectoryResult(dirPath: String): Int {
		val dir = File(dirPath)
		// The initial 0 is never returned; every branch below overwrites it.
		var valStatus = 0
		if (dir.exists() && dir.isDirectory) {
			// Status 2 follows when something below dir could not be deleted, since a folder must
			// be empty before its delete succeeds.
			deleteRecursively(dir)
			if (dir.exists()) {
				valStatus = 2//دایرکتوری در مسیر مورد نظر وجود دارد ولی و خالی نمی شود
			} else {
				valStatus = 1//محتوای دایرکتوری حذف شده است
			}
		} else {
			valStatus = 3//دایرکتوری در مسیر مورد نظر وجود ندارد
		}
		return valStatus
	}

	@JvmStatic
	fun deleteDocument(file: DocumentFile?) {
		// A null argument throws NullPointerException at the !!.
		if (!file!!.exists()) {
			return
		}
		// Children go first because a directory is only deleted once it is empty.
		if (file.isDirectory) {
			for (child in file.listFiles()) {
				deleteDocument(child)
			}
		}
		file.delete()
	}

	@JvmStatic
	fun deleteRecursively(file: File?) {
		if (!file!!.exists()) {
			return
		}
		// Same depth-first order as deleteDocument, for plain files.
		if (file.isDirectory) {
			for (child in file.listFiles()) {
				deleteRecursively(child)
			}
		}
		file.delete()
	}

	@JvmStatic
	fun deleteFilePath(path: String?) {
		// delete removes only files and empty folders; a null path throws NullPointerException in
		// the File constructor.
		val file = File(path)
		if (file.exists()) {
			file.delete()
		}
	}

	@JvmStatic
	fun isContentInstalled(
		contentId: Int,
		contentType: Int,
		contentDataStore: ContentStore,
		context: Context
	): Boolean {
		val path: String
		when (contentType) {
			// contentType 2 uses the Tarjomeh sub-folder and 3 the Tafsir sub-folder: directory
			// "/x" and name "abc" give "/x/Tarjomeh/abc/".
			2 -> path = StoragePathResolver().getDirectoryFor(
				context,
				contentType,
				contentId
			) + "/Tarjomeh/" + contentDataStore.getNameById(contentId, 2) + "/"

			3 -> path = StoragePathResolver().getDirectoryFor(
				context,
				contentType,
				contentId
			) + "/Tafsir/" + contentDataStore.getNameById(contentId, 3) + "/"

			else -> path = ""
		}

		// The result is true only when deleteDirectoryResult returns 1, that is, when the folder
		// existed and was removed with its contents.
		val result = deleteDirectoryResult(path)
		return result == 1
	}

	@JvmStatic
	fun findOrCreateFile(dir: DocumentFile, fileName: String): DocumentFile? {
		// When the file exists, findFile runs again in the else branch, searching dir a second
		// time.
		return if (dir.findFile(fileName) == null) {
			dir.createFile("", fileName)
		} else {
			dir.findFile(fileName)
		}
	}

	@JvmStatic
	fun findOrCreateDirectory(dir: DocumentFile, dirName: String): DocumentFile {
		return if (dir.findFile(dirName) == null) {
			// The !! turns a failed createDirectory into NullPointerException.
			dir.createDirectory(dirName)!!
		} else {
			dir.findFile(dirName)!!
		}
	}

	/**
	 * The sub-folder dirName of dir, created when missing; null when dir is null.
	 */
	@JvmStatic
	fun getDirectory(dir: DocumentFile?, dirName: String): DocumentFile? {
		return if (dir == null) null else findOrCreateDirectory(dir, dirName)
	}

	/**
	 * The file fileName in dir, created empty when missing.
	 */
	@JvmStatic
	fun getFile(dir: DocumentFile?, fileName: String): DocumentFile {
		return findOrCreateFile(dir!!, fileName)!!
	}

	/**
	 * return app main dir path
	 */
	@JvmStatic
	fun getAppStorageDir(context: Context): File? {
		var onFile = ""
		var app_dir: File? = null
		// From Android 11 (R) on, all-files access through isExternalStorageManager also counts;
		// earlier versions need only the write permission.
		val hasStoragePermission =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				!PermissionChecker.isAnyPermissionMissing(
					context,
					arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				) || Environment.isExternalStorageManager()
			} else {
				!PermissionChecker.isAnyPermissionMissing(context, arrayOf(
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE
				))
			}
		if (hasStoragePermission == true) {
			if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
			) {
				val path = Environment.getExternalStorageDirectory().absolutePath
				app_dir = File(path, "mth_app")
				// Without an existing mth_app folder nothing is renamed or searched and the method
				// returns null.
				if (app_dir.exists()) {
					val dirPath = app_dir.path + File.separator
					// A folder with the Persian name is renamed to hablolMatin first, so the
					// search below picks it up and gives it a numeric prefix.
					var myFile = File(dirPath + "قرآن حبل المتین")
					if (myFile.exists()) {
						myFile.renameTo(
							File(
								dirPath + "hablolMatin"
							)
						)
					}
					val files = app_dir.path
					val listFiles = File(files).list()
					if (listFiles != null) for (i in listFiles.indices) {
						val file = listFiles[i]
						// The first entry whose name ends in hablolMatin wins, so "123hablolMatin"
						// and a bare "hablolMatin" both match.
						if (file.endsWith("hablolMatin")) {
							onFile = file
							break
						}
					}
					if (onFile != "")
						if (onFile.replace("hablolMatin", "")
								.isEmpty()
						) {
							// a bare folder name gets a random numeric prefix
							val random = Random()
							// nextInt(99989) gives 0..99988, so id ranges over 10..99998; id 4521
							// renames hablolMatin to 4521hablolMatin. The returned path is that
							// new name even when renameTo fails.
							val id = (10 + random.nextInt(99999 - 10))
							myFile =
								File(dirPath + onFile)
							val newMyFile =
								File(dirPath + id + onFile)
							myFile.renameTo(newMyFile)
							onFile = newMyFile.path
						} else {
							onFile = app_dir.path + File.separator + onFile
						}
				}
			}
		}
		return if (onFile.isNotEmpty())
			File(onFile)
		else
			null
	}

	@JvmStatic
	fun getFilesDirectory(context: Context, storageType: Int): File? {
		// storageType 1 picks the app-specific external folder, which is null when external
		// storage is unavailable; any other value picks internal storage.
		val myFile: File? = if (storageType == 1)
			context.getExternalFilesDir(null)
		else
			context.filesDir

		if (myFile != null)
			if (!myFile.exists())
				myFile.mkdirs()

		return myFile
	}

	@JvmStatic
	fun installApk(context: Context, filePath: String) {
		val file = File(filePath)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				val myPackageName = "com.prilavel.hablolmatin"
				val apkURI =
					FileProvider.getUriForFile(context, "$myPackageName.provider", file)
				val install = Intent(Intent.ACTION_INSTALL_PACKAGE)
				install.data = apkURI
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				context.startActivity(install)
			} catch (e: Exception) {
				e.printStackTrace()
			}

		} else {
			val fileUri = Uri.fromFile(file)
			val intent = Intent(Intent.ACTION_VIEW)
			intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			// This branch has no try, so exceptions from startActivity propagate to the caller.
			context.startActivity(intent)
		}
	}

	/**
	 * The temporary folder older versions left in the app's external files folder ("Temp"), or null
	 * when there is none. The upgrade step deletes it.
	 */
	@JvmStatic
	fun getObsoleteDir(context: Context): File? {
		val base = context.getExternalFilesDir(null) ?: return null
		val dir = File(base, "Temp")
		// A plain file named Temp also yields null, as does unavailable external storage.
		return if (dir.isDirectory) dir else null
	}
}
