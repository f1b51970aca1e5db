/*
 * Runs the splash screen. It draws a background with Glide and then reacts to two view-model
 * streams. splashUiConfig chooses between a gift layout for a non-null ActiveSubscription and a
 * big-logo layout. Either way a Lottie animation plays, and when it ends it calls endSplash on the
 * view model. Each canGoNextStep emission opens HomeActivity and closes this screen.
 */
package com.prilavel.splash

import android.animation.Animator
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.SplashBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.payment.consumeproduct.data.model.ActiveSubscription
import app.ui.extensions.hide
import app.ui.extensions.show

class SplashActivity : Hilt_SplashActivity<SplashActivityViewModel>() {

    private lateinit var binding: SplashBinding

    private val _viewModel: SplashActivityViewModel by viewModels()

    override val styleId: Int
        get() = 0

    override val viewModel: SplashActivityViewModel
        get() = _viewModel

    override val layoutId: Int
        get() = R.layout.splash

    override val layoutName: String
        get() = "splash"

    override val viewBinding: ViewBinding
        get() {
            // binding is assigned only here, so code using binding works only after this getter
            // has been read. Each read inflates a new view tree and replaces binding.
            binding = SplashBinding.inflate(layoutInflater)
            return binding
        }

    override fun setupView() {
        shouldCheckAuth = false
        setSplashBackgroundImage()
        setupObservers()
    }

    private fun setSplashBackgroundImage() {
        Glide
            .with(this)
            .asDrawable()
            .load(R.drawable.splash_background)
            .into(binding.ivSplashBackground)
    }

    /**
     * Playback starts before the listener is added, and only onAnimationEnd acts; the other
     * callbacks are left empty.
     */
    private fun showAnimation(view: LottieAnimationView) = view.apply {
        playAnimation()
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                endSplash()
            }
        })
    }

    private fun setupObservers() = with(mViewModel) {

        splashUiConfig.observe(this@SplashActivity) { showGift ->
            binding.gpGift.isVisible = showGift != null
            // A null config shows the big logo and hides the gift group, and a non-null one does
            // the reverse.
            binding.ivBigLogo.isVisible = showGift == null
            if (showGift != null) {
                // The small logo starts animating only after the gift image and text have been set
                // up.
                showGiftTypeSplash(showGift).also { showAnimation(binding.ivSmallLogo) }
            } else {
                showAnimation(binding.ivBigLogo)
            }
        }

        canGoNextStep.observe(this@SplashActivity) {
            val intent = Intent(this@SplashActivity, HomeActivity::class.java)
            startActivity(intent)
            // Finishing the activity removes the splash from the back stack after HomeActivity
            // starts.
            finish()
        }

    }

    private fun showGiftTypeSplash(config: ActiveSubscription) {
        binding.gpGift.show()
        binding.ivBigLogo.hide()
        loadImage(config.imageUrl)
        setPurposeText(config.purposeText)
    }

    private fun loadImage(giftUrl: String?) {
        // A null or empty URL skips loading, so ivGift keeps whatever the layout gave it.
        if (!giftUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(giftUrl)
                .f(d0.l.a)
                .k(R.drawable.gift_logo)
                .into(binding.ivGift)
        }
    }

    private fun setPurposeText(text: String?) {
        // A null or empty text leaves the title as the layout set it.
        if (!text.isNullOrEmpty()) {
            binding.tvGiftPurposeTitle.text = text
        }
    }

    private fun endSplash() {
        mViewModel.endSplash()
    }
}
