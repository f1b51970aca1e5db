/*
 * Supplies a random sure and ayah for WelnoriaActivity by mapping a random page through
 * JozoHezbManager.
 */
package com.prilavel.welnoria

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.animation.JozoHezbManager

class WelnoriaViewModel(application: Application) : AndroidViewModel(application) {

    private fun getRandomPage(): Int {
        // A random value in [0, 302) truncates to 0..301, then *2+1 gives only odd pages from 1 to
        // 603; for example, 0.5 gives 151*2+1 = 303.
        return ((Math.random() * 302).toInt()) * 2 + 1
    }

    fun getSureAndAyeh(): IntArray {
        val jozoHezbManager: JozoHezbManager = JozoHezbManager.getInstance()
        val page: Int = getRandomPage()
        return jozoHezbManager.getSureAndAyehByPage(page)
    }
}
