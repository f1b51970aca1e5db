/*
 * Exposes a BufferedReader's lines as a lazy sequence: hasNext reads one line ahead and next hands
 * it out. Every iterator shares the same reader, so lines that one iterator consumes are gone for
 * the others.
 */
package textio.lines

import java.io.BufferedReader

internal class LineSequence(val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        var pendingLine: String? = null
        // Stops further readLine calls once null has been seen.
        var endReached = false

        override fun hasNext(): Boolean {
            // Read ahead one line and remember once the reader is exhausted
            if (pendingLine == null && !endReached) {
                pendingLine = this@LineSequence.reader.readLine()
                if (pendingLine == null) endReached = true
            }
            return pendingLine != null
        }

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            val answer = pendingLine
            pendingLine = null
            return answer!!
        }
    }
}
