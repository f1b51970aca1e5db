/*
 * Gives each thread its own java.util.Random, created lazily on that thread's first getRandom
 * call.
 */
package app.random2

import java.util.Random

class ThreadLocalRandomProvider : RandomSource() {

    private val randomHolder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
