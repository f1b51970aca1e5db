/*
 * Shows a splash screen that plays a Lottie logo animation, then opens the home screen with update
 * details as extras. The view model's subscription value chooses between a gift layout with a
 * small logo and a plain big logo. When that animation ends the view model is told, and its
 * canGoNextStep signal starts HomeActivity and finishes this screen. A whats-new emission marks
 * updateInfo active and shown and stores its messages; every handler dereferences updateInfo with
 * !!, so it must be created first.
 */
package com.prilavel.splash.ui

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.SplashBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.payment.consumeproduct.data.model.ActiveSubscription
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prilavel.update.data.models.UpdateMessageData
import update.UpdateInfo

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: SplashBinding
    private var updateInfo: UpdateInfo? = null
    private val _viewModel: SplashActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so updateInfo exists before any observer registered below can
        // deliver a value.
        initObjects()
        isShouldCheckAuth = false
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setLayoutView(binding, R.layout.splash, "splash")
        setSplashBackgroundImage()
        setupObservers()
        observeWhatsNewMessage()
    }

    private fun showAnimation(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.playAnimation()
        // Only onAnimationEnd acts, passing control to the view model, whose canGoNextStep
        // emission then drives navigation.
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                endSplash()
            }
        })
    }

    private fun setSplashBackgroundImage() {
        Glide.with(this)
            .load(R.drawable.splash_image) // Pass the drawable resource directly
            .into(binding.ivSplashBackground)
    }

    private fun observeWhatsNewMessage() {
        _viewModel.whatsNewMessage.observe(this) {
            handleWhatsNewMessages(it)
        }
    }

    private fun endSplash() {
        _viewModel.endSplash()
    }

    private fun setupObservers() {
        _viewModel.splashUiConfig.observe(this) { handleSubscriptionState(it) }
        _viewModel.canGoNextStep.observe(this) { handleCanGoNext(it) }
    }

    private fun handleSubscriptionState(activeSubscription: ActiveSubscription?) {
        // A non-null subscription shows the gift group and hides the big logo; null does the
        // reverse.
        binding.gpGift.isVisible = activeSubscription != null
        binding.ivBigLogo.isGone = activeSubscription != null

        // The let block returns Unit, which is non-null, so the run branch executes only when
        // activeSubscription is null.
        activeSubscription?.let {
            showGiftTypeSplash(it)
            showAnimation(binding.ivSmallLogo)
        } ?: run {
            showAnimation(binding.ivBigLogo)
        }
    }

    /**
     * Runs on every emission of canGoNextStep; the boolean itself is not read.
     */
    private fun handleCanGoNext(canGoNext: Boolean) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("updateActiveKey", updateInfo!!.updateActive)
        // Through the nullable cast a null list passes as null, so HomeActivity can receive no
        // messages.
        intent.putExtra("updateMessageKey", updateInfo!!.messages as ArrayList<*>?)
        intent.putExtra("updateShowKey", updateInfo!!.showUpdate)

        startActivity(intent)
        finish()
    }

    private fun showGiftTypeSplash(activeSubscription: ActiveSubscription) {
        binding.gpGift.makeVisible()
        binding.ivBigLogo.makeGone()
        loadImage(activeSubscription.giftImage)
        setPurposeText(activeSubscription.giftPurpose)
    }

    /**
     * A null or empty purpose leaves whatever title text the layout already holds.
     */
    private fun setPurposeText(purpose: String?) {
        purpose?.let {
            if (it.isNotEmpty()) {
                binding.tvGiftPurposeTitle.text = it
            }
        }
    }

    /**
     * A null or empty URL skips loading entirely; a failed load shows gift_icon instead.
     */
    private fun loadImage(gift: String?) {
        gift?.let {
            if (it.isNotEmpty()) {
                Glide.with(this)
                    .load(gift)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.gift_icon)
                    .into(binding.ivGift)
            }
        }
    }

    /**
     * Any emission, even an empty list, sets both flags to true.
     */
    private fun handleWhatsNewMessages(updateMessageData: List<UpdateMessageData>) {
        updateInfo!!.updateActive = true
        updateInfo!!.showUpdate = true
        updateInfo!!.messages = updateMessageData
    }

    /**
     * Defaults mean that without a whats-new message HomeActivity receives false, null and false
     * for its three update extras.
     */
    private fun initObjects() {
        updateInfo = UpdateInfo()
        updateInfo!!.messages = null
        updateInfo!!.showUpdate = false
        updateInfo!!.updateActive = false
    }
}
