package app.buffer

/**
 * A segment of a buffer.
 *
 *
 * Each segment is a doubly-linked list node referencing the following and preceding
 * segments in the list.
 *
 *
 * The underlying byte arrays of segments may be shared between segments. When a
 * segment's byte array is shared its byte data may not be changed.
 * The lone exception is that the owner segment is allowed to append to the segment, writing data at
 * `limit` and beyond. Positions, limits, prev, and next references are not shared.
 */
internal class Segment {
    val data: ByteArray

    /** The next byte of application data byte to read in this segment.  */
    @kotlin.jvm.JvmField
    var pos = 0

    /** The first byte of available data ready to be written to.  */
    @kotlin.jvm.JvmField
    var limit = 0

    /** True if other segments use the same byte array.  */
    @kotlin.jvm.JvmField
    var shared: kotlin.Boolean

    /** True if this segment owns the byte array and can append to it, extending `limit`.  */
    val owner: kotlin.Boolean

    /** Next segment in a linked or circularly-linked list.  */
    @kotlin.jvm.JvmField
    var next: Segment? = null

    /** Previous segment in a circularly-linked list.  */
    @kotlin.jvm.JvmField
    var prev: Segment? = null

    constructor() {
        // Segment capacity in bytes
        data = ByteArray(8192)
        owner = true
        shared = false
    }

    /**
     * Segments built here never own data, so they can never receive writeTo.
     */
    constructor(
        data: ByteArray,
        pos: Int,
        limit: Int,
        shared: kotlin.Boolean,
    ) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        owner = false
    }

    /**
     * Removes this segment from its list and returns the segment that followed it.
     *
     * @return the following segment, or null if this was the only segment in the list
     */
    fun pop(): Segment? {
        // A lone segment in a circular list points to itself, so pop returns null.
        val result = if (next !== this) next else null
        // Requires both prev and next to be set.
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Inserts [segment] into the list after this.
     *
     * @param segment segment to insert
     */
    fun push(segment: Segment) {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
    }

    /**
     * Moves `byteCount` bytes from this segment into buffer of target [sink].
     */
    fun writeTo(
        sink: Segment,
        byteCount: Int,
    ) {
        check(sink.owner) { "only owner can write" }
        // When there is not enough room after limit, unread bytes are first moved to index 0. For
        // example, pos 100, limit 8100 and byteCount 150 need 8250 > 8192. But 8000 + 150 fits, so
        // data shifts to 0..8000 and the write ends at 8150.
        if (sink.limit + byteCount > 8192) {
            // Shared bytes can't be moved, since other segments read them at their own offsets.
            if (sink.shared) throw IllegalArgumentException()
            if (sink.limit + byteCount - sink.pos > 8192) throw IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }

    /**
     * Returns a new segment that shares its data with this segment.
     */
    fun sharedCopy(): Segment {
        // The original is also marked shared, so it can no longer be compacted as a sink.
        shared = true
        return Segment(
            data,
            pos,
            limit,
            true,
        )
    }
}
