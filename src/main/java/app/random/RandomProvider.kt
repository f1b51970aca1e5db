/*
 * Exposes one shared RandomBase instance through a global object.
 */
package app.random

import app.random2.RandomBase

object RandomProvider {
    val random: RandomBase = RandomBase.INSTANCE
}
