/*
 * Pairs an optional file with an integer message value.
 */
package file.data

import java.io.File

data class FileData(val file: File?, val message: Int)
