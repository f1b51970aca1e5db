/*
 * Two-argument function-reference object that builds a SemaphoreSegment from an id and the
 * previous segment; callers share INSTANCE.
 */
package coroutines.sync

import kotlin.jvm.internal.FunctionReferenceImpl

class CreateSegmentFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(id: Any?, prev: Any?): Any? {
        // The id may be any Number, such as an Int or a Long, and is widened to Long. prev may be
        // null; any other type throws ClassCastException.
        return SemaphoreSegment((id as Number).toLong(), prev as SemaphoreSegment?, 0)
    }

    companion object {
        /**
         * These arguments only describe the reference; invoke does the work.
         */
        @JvmField
        val INSTANCE = CreateSegmentFunction(
            2,
            SemaphoreSupport::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }
}
