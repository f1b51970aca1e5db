/*
 * Screen with a single start button that opens the Quran at a randomly chosen place. A tap asks
 * WelnoriaViewModel for a sure and ayah pair and starts QuranActivity with them as the "current"
 * and "aye" extras, using slide animations. The toolbar is built with the injected builder and
 * this activity as back listener, so its back button finishes the screen.
 */
package com.prilavel.welnoria

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.WelnoriaBinding
import com.prilavel.quranShow.quran.QuranActivity
import app.config4.GlobalFunction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener

@AndroidEntryPoint
class WelnoriaActivity : Hilt_WelnoriaActivity(), BackClickListener {
    private lateinit var mBinding: WelnoriaBinding
    private lateinit var mViewModel: WelnoriaViewModel
    @Inject
    lateinit var builder: ShowcaseClickListener.Builder

    private fun setOnClick() {
        mBinding.ivStart.setOnClickListener {
            startIstekhare()
        }
    }

    private fun setUpToolbar() {
        // Finds the toolbar under currView, so it must run after setLayoutView in onCreate.
        builder.setView(currView?.findViewById(R.id.toolbar))
            .setTitle(resources.getString(R.string.istekhare)).setBackListener(this).build()
    }

    private fun startIstekhare() {
        val sureAndAyeh = mViewModel.getSureAndAyeh()
        val intent = Intent(this, QuranActivity::class.java)
        // Index 0 of the returned array is sent as the sure and index 1 as the ayah.
        intent.putExtra("current", sureAndAyeh[0])
        intent.putExtra("aye", sureAndAyeh[1])
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = WelnoriaBinding.inflate(this.layoutInflater)
        setLayoutView(mBinding, R.layout.welnoria, null)
        mViewModel = ViewModelProvider(this)[WelnoriaViewModel::class.java]
        setUpToolbar()

        setOnClick()
    }

    public override fun onResume() {
        super.onResume()
        // Status bar styling is reapplied on every resume.
        GlobalFunction.getInstance().applyStatusBar(window, this)
    }

    override fun onToolbarBackClick() {
        finish()
    }
}
