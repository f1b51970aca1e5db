/*
 * Bundles helpers that the rest of the app calls statically through the companion: locating
 * content data folders under /storage, moving files, creating folders, extracting zips confined to
 * a target folder, and small numeric, hashing and comparison utilities. getStorageDataFolders
 * works out volume names and passes them to collectDataFolders, which probes each for Tarjomeh,
 * Tafsir and Tartil sub-folders. getInstance returns a lazily created singleton and, on every
 * call, makes sure the VideoFavorite table that isVideoFavorite queries exists. unzip routes every
 * entry path through resolveEntry before writing anything. The instance also acts as a Gson
 * ObjectConstructor and supplies the time through getTime; the only shared state is the
 * companion's mutable fields, chiefly instance.
 */
package app.file

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore

import com.google.gson.internal.ObjectConstructor

import app.telralor.data.HistoryDatabaseHelper.Companion.addSuppressedException
import database.PrimaryDatabase


import io.sentry.ISentryLifecycleToken

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlin.coroutines.Continuation


/**
 * <i>کلاس کمک کننده اصلی برنامه</i>
 */
class AppHelper : ObjectConstructor<Any>, q1.Clock {

	/**
	 * زمان دستگاه رو برمیگرداند
	 * @return زمانی که گوشی توسط کاربر روشن شده است
	 */

	override fun getTime(): Long {
		// Milliseconds since boot, including deep sleep and unaffected by changes to the wall
		// clock, so it suits measuring intervals but not showing a date.
		return SystemClock.elapsedRealtime()
	}

	override fun construct(): Any {
		// Each call hands Gson a new, empty ConcurrentHashMap, so deserialized maps never share
		// storage and can be used from several threads.
		return ConcurrentHashMap<Any, Any>()
	}

	/**
	 * Moves the files of [sourcePath] into [destPath]; sub-directories are moved one level deep
	 * and files that already exist at the destination are left in place.
	 */
	fun moveFiles(sourcePath: String, destPath: String) {
		// listFiles returns null when sourcePath is missing or not a directory; requireNonNull
		// then throws NullPointerException before anything moves.
		val files = File(sourcePath).listFiles()
		Objects.requireNonNull(files)
		for (file in files) {
			val destFile = File(destPath + File.separator + file.name)
			if (file.isDirectory) {
				// Only the top-level directory is created here; its children, including nested
				// directories, are moved whole by renameTo, which carries a directory's contents
				// with it.
				createDirectory(destFile.absolutePath)
				val children = file.listFiles()
				Objects.requireNonNull(children)
				for (child in children) {
					val target = File("$destFile${File.separator}${child.name}")
					// A child already present at the destination is skipped and stays in the
					// source, so nothing at the destination is overwritten.
					if (!target.exists()) {
						val sourceChild = File(child.absolutePath)
						val destChild = File(target.absolutePath)
						destChild.delete()
						sourceChild.renameTo(destChild)
					}
				}
			} else if (!destFile.exists()) {
				file.renameTo(destFile)
			}
		}
	}

	companion object {
		/** Whether the notification-channel prompt was already shown in this run. */
		@JvmField
		var isEnabled: Boolean = false


		/**
		 * Cached singleton; getInstance creates it lazily and clears it again when the database is
		 * unavailable.
		 */
		@JvmField
		var instance: AppHelper? = null
		@JvmField
		var dataStore: DataStore<Any>? = null
		@JvmField
		var enabled: Boolean = false


		/**
		 * تابعی برای تشخیص اینکه یک فایل مشخص وجود دارد یا خیر
		 *
		 * @param path مسیر فایل مورد نظر
		 * @return  ورودی وجودداشتن مسیر مورد نظر
		 */
		@JvmStatic
		fun fileExists(path: String): Boolean {
			val file = File(path)
			return file.exists()
		}

		@JvmStatic
		fun collectDataFolders(basePath: String, folderNameList: Array<String?>): ArrayList<String> {
			// Each returned path ends with a separator. A folder qualifies when its Tarjomeh,
			// Tafsir and Tartil entries all exist or it is named HablolMatin_Data; otherwise its
			// direct children are tested the same way, one level only. Example: basePath
			// "/storage/" and "emulated" give "/storage/emulated/", which lacks the three entries,
			// so child "0" is checked and "/storage/emulated/0/" is added when it has them.
			val dataRegionList = ArrayList<String>()
			for (folderName in folderNameList) {
				val fullPath = "$basePath$folderName${File.separator}"
				val tarjomehFullPath = "${fullPath}Tarjomeh"
				val tafsirFullPath = "${fullPath}Tafsir"
				val tartilFullPath = "${fullPath}Tartil"
				// Null names, left by volumes that getStorageDataFolders could not resolve, are
				// skipped.
				if (folderName != null) {
					if ((fileExists(tarjomehFullPath) && fileExists(tafsirFullPath) && fileExists(
							tartilFullPath
						)) || folderName == "HablolMatin_Data") {
						dataRegionList.add(fullPath)
					} else {
						// list() returns null when fullPath is missing or unreadable, and that
						// folder then contributes nothing.
						val folderNameDataList = File(fullPath).list()
						if (folderNameDataList != null) {
							for (j in folderNameDataList.indices) {
								val fullPathChild = "$fullPath${folderNameDataList[j]}"
								val tarjomehFullPathChild =
									"${fullPathChild}${File.separator}Tarjomeh"
								val tafsirFullPathChild =
									"${fullPathChild}${File.separator}Tafsir"
								val tartilFullPathChild =
									"${fullPathChild}${File.separator}Tartil"
								if ((fileExists(tarjomehFullPathChild) && fileExists(tafsirFullPathChild) && fileExists(
										tartilFullPathChild
									)) || folderNameDataList[j] == "HablolMatin_Data") {
									dataRegionList.add("$fullPath${folderNameDataList[j]}${File.separator}")
								}
							}
						}
					}
				}
			}

			return dataRegionList
		}

		/**
		 * متدی برای پیدا کردن مسیر فایل data
		 * @param context کانتکست برنامه
		 * @return ArrayList<String>
		 */
		@JvmStatic
		fun getStorageDataFolders(context: Context): ArrayList<String> {
			val storage = "/storage"
			val folderName = "/storage"
			val basePath = storage + File.separator

			// Listing /storage returns null when that folder cannot be read; the app's own
			// external files folders then supply the volume names.
			var folderNameList = File(folderName).list()

			//When folderNameList is null
			if (folderNameList == null) {
				val listExternalStorage = ContextCompat.getExternalFilesDirs(context, null)
				folderNameList = arrayOfNulls(listExternalStorage.size)
				for (i in listExternalStorage.indices) {
					val file = listExternalStorage[i]
					if (file != null) {
						// Splitting "/storage/emulated/0/Android/data/..." on "/" gives ["",
						// "storage", "emulated", ...], so index 2 is the volume name under
						// /storage, here "emulated". An unavailable volume is a null entry and its
						// slot stays null.
						val split = file.absolutePath.split("/".toRegex())
							.dropLastWhile { it.isEmpty() }.toTypedArray()
						folderNameList[i] = split[2]
					}
				}
			}

			return collectDataFolders(basePath, folderNameList)
		}

		/**
		 * اینستنس برای گرفتن بانک اطلاعاتشی بکاربدای برای خواندن و نوشتن دیتا های برنامه
		 *
		 * @return اینستنس
		 */
		@JvmStatic
		fun getInstance(): AppHelper? {
			// After a failure the instance was reset to null, so the next call builds a new one.
			if (instance == null) {
				instance = AppHelper()
			}
			// Every call, not just the first, runs the idempotent CREATE TABLE IF NOT EXISTS, so
			// isVideoFavorite can query VideoFavorite once this has returned non-null.
			if (PrimaryDatabase.getInstance().getDatabase() != null) {
				try {
					PrimaryDatabase.getInstance().getDatabase().execSQL(
						"create table if not exists VideoFavorite " +
								"" +
								"(id integer PRIMARY KEY AUTOINCREMENT," +
								"videoId text," +
								"videoName text," +
								"seen text," +
								"date text," +
								"urlVideo text," +
								"urlPerViewImage text," +
								"duration integer," +
								"uid  text );"
					)
				} catch (e: Exception) {
					e.printStackTrace()
					// Returning null tells callers the table could not be prepared; they must
					// handle a null instance.
					instance = null
				}

			} else {
				instance = null
			}

			return instance
		}

		@JvmStatic
		fun dpToPx(applicationContext: Context, tableRow: Int): Int {
			val r = applicationContext.resources
			// applyDimension multiplies by the screen density and toInt truncates: 10 dp at
			// density 2.75 is 27.5, returned as 27.
			return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				tableRow.toFloat(),
				r.displayMetrics
			).toInt()
		}


		/**
		 * @param first     عدد اول
		 * @param second     عدد دوم
		 * @param tokenType       نوع عملگر
		 * @return نتیجه عملگر [first tokenType second]
		 */
		@JvmStatic
		fun applyOperator(first: Int, second: Int, tokenType: Int): Int {
			var a = first
			var b = second
			// This first pass only reorders or adjusts operands; the second picks the operation,
			// and an unknown tokenType yields 0.
			when (tokenType) {
				// division: larger operand divided by the smaller, never by zero
				13 -> {
					// After these steps a holds the larger operand and b the smaller, raised from
					// 0 to 1 if needed: first 3, second 12 gives 12 / 3 = 4; first 0, second 5
					// gives 5 / 1 = 5.
					if (a >= b) a = b.also { b = a }
					if (a == 0) a++
					var j = b
					b = a
					a = j
				}

				// modulo: never by zero
				86 -> {
					// 7 % 0 becomes 7 % 1, which is 0.
					if (b == 0) b++
				}

				// subtraction: smaller operand taken from the larger
				41 -> {
					// first 3, second 10 gives 10 - 3 = 7.
					if (a < b) a = b.also { b = a }
				}
			}

			return when (tokenType) {
				78 -> a * b
				13 -> a / b
				23 -> a + b
				41 -> a - b
				86 -> {
					val mod = a % b
					println("$a  %  $b = $mod")
					mod
				}

				else -> 0
			}
		}

		@JvmStatic
		fun createDirectory(address: String?) {
			// mkdir creates only the last path element, so the parent must already exist; a null
			// address makes the File constructor throw NullPointerException.
			val myFile = File(address)
			if (!myFile.exists()) {
				myFile.mkdir()
			}
		}

		@JvmStatic
		fun md5(`in`: String): String {
			val digest: MessageDigest
			try {
				digest = MessageDigest.getInstance("MD5")
				// toByteArray encodes as UTF-8, so the digest depends on that encoding.
				digest.update(`in`.toByteArray())
				val messageDigest = digest.digest()
				val hexString = StringBuilder()
				for (b in messageDigest) {
					// Masking with 0xFF turns the signed byte into 0..255, and the loop pads to
					// two digits: byte 0x0A gives "a", stored as "0a", so a successful result is
					// 32 hex characters.
					var h = Integer.toHexString(0xFF and b.toInt())
					while (h.length < 2) {
						h = "0$h"
					}
					hexString.append(h)
				}
				return hexString.toString()

			} catch (e: NoSuchAlgorithmException) {
				e.printStackTrace()
			}
			// Reached only when the platform offers no MD5 digest.
			return ""
		}


		@JvmStatic
		fun roundFloat(value: Float): Int {
			// NaN is rejected with IllegalArgumentException; other values round half up, so 2.5
			// gives 3 and -2.5 gives -2, and values beyond Int range are clamped to its limits.
			require(!value.isNaN()) { "Cannot round NaN value." }
			return Math.round(value)
		}

		@JvmStatic
		fun mixHash(hash: Int): Int {
			var h = hash
			// The multiply, rotate by 15 bits, multiply sequence spreads input bits across the
			// result; Int multiplication wraps silently on overflow.
			h = h * -862048943
			h = Integer.rotateLeft(h, 15)
			h *= 461845907
			return h
		}

		@JvmStatic
		fun unzip(strDirName: String, srcFile: String): Boolean {
			val zipFolder = File(strDirName)
			// srcFile is appended directly to strDirName, so strDirName must end with a separator;
			// mkdir creates only the last folder level.
			zipFolder.mkdir()

			try {
				val fin = FileInputStream(strDirName + srcFile)
				val zipInputStream = ZipInputStream(BufferedInputStream(fin))
				val BUFFER_SIZE = 1024 * 100
				val buffer = ByteArray(BUFFER_SIZE)
				var entry: ZipEntry? = null
				try {
				// Every entry path, directory or file, passes through resolveEntry first, so an
				// entry such as "../x" throws IOException and unzip returns false, leaving files
				// already extracted in place.
				while (zipInputStream.nextEntry.also { entry = it } != null) {
					val name = entry!!.name
					val isDirectory = entry!!.isDirectory
					if (isDirectory) {
						val fnameDir = resolveEntry(zipFolder, "$strDirName$name")
						fnameDir.mkdirs()
					} else {
						// A file entry's parent folder must already exist, for example from an
						// earlier directory entry; otherwise opening the stream throws and unzip
						// returns false.
						val fos = FileOutputStream(resolveEntry(zipFolder, strDirName + name))
						var size: Int
						try {
							while (zipInputStream.read(buffer).also { size = it } != -1) {
								fos.write(buffer, 0, size)
							}
						} finally {
							fos.close()
						}
						zipInputStream.closeEntry()
					}
				}
				} finally {
					zipInputStream.close()
				}
				return true
			} catch (e: IOException) {
				e.printStackTrace()
			}
			return false
		}

		private fun resolveEntry(baseDir: File, path: String): File {
			val target = File(path)
			// Canonical paths resolve ".." and links before comparison. The prefix carries a
			// trailing separator so that base "/data/x" does not accept "/data/xy/file"; base
			// "/data/x" with entry "/data/x/../y" gives "/data/y" and throws.
			val basePath = baseDir.canonicalPath
			val targetPath = target.canonicalPath
			val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
			if (targetPath != basePath && !targetPath.startsWith(prefix)) {
				throw IOException("Zip entry is outside of the target directory: $path")
			}
			return target
		}

		@JvmStatic
		fun isVideoFavorite(videoId: String, uid: String): Boolean {
			var exist = false
			val select =
				"Select * from VideoFavorite where videoId like ? and uid like ?"
			val database = PrimaryDatabase.getInstance().getDatabase()
			val cursor = database.rawQuery(select, arrayOf(videoId, uid))
			if (cursor.count > 0) {
				exist = true
			}
			cursor.close()
			return exist
		}

		@JvmStatic
		fun closeAndSuppress(lock: ISentryLifecycleToken, cause: Throwable) {
			try {
				// A failure while closing the token is handed with cause to addSuppressedException
				// instead of propagating, so cause stays the error being reported.
				lock.close()
			} catch (closeException: Throwable) {
				addSuppressedException(cause, closeException)
			}
		}

		@JvmStatic
		fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
			return when {
				// Identical references, including two nulls, compare equal; a null sorts before
				// any non-null value.
				a === b -> 0
				a == null -> -1
				b == null -> 1
				else -> a.compareTo(b)
			}
		}

		@JvmStatic
		fun equalsNullable(a: Any?, b: Any?): Boolean {
			// True when a and b are the same reference; otherwise false if a is null, else the
			// result of a.equals(b).
			return !(a !== b && (a == null || a != b))
		}
	}
}
