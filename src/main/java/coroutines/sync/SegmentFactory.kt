package coroutines.sync

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function-reference object with the same metadata and behavior as CreateSegmentFunction: it
 * builds a SemaphoreSegment from an id and an optional previous segment.
 */
class SegmentFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(id: Any?, prev: Any?): Any? {
        // The id is widened to Long from any Number. A non-Number id, or a prev that is not a
        // SemaphoreSegment, throws ClassCastException.
        return SemaphoreSegment((id as Number).toLong(), prev as SemaphoreSegment?, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SegmentFactory(
            2,
            SemaphoreSupport::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }
}
