/*
 * Runs the splash screen. The view model's SplashUiConfig chooses between the plain big logo and a
 * gift variant with an image and a purpose title. The logo animation then drives the exit: when
 * that Lottie animation ends, endSplash lets the view model finish its start-up work, opens
 * HomeActivity and closes this screen. The view model comes from a ViewModelLazy built from three
 * provider lambdas. getViewBinding stores the binding, and every method that reads binding throws
 * if that has not happened yet.
 */
package com.prilavel.activity.hablolmatin.luncher;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import cache.CacheStrategy;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.SplashBinding;
import com.prilavel.home.ui.activity.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import splash.SplashUiConfig;

public final class SplashActivity extends Hilt_SplashActivity<SplashActivityViewModel> {
    private SplashBinding binding;
    private final Lazy viewModelDelegate;

    public SplashActivity() {
        Function0 factoryProvider = new DefaultFactoryProvider(this);
        // Only the lazy holder is built here. Its providers call into the activity on the first
        // getValue, which getViewModel triggers, so the store, factory and extras are read then
        // and not during construction.
        viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SplashActivityViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider,
                new CreationExtrasProvider(this));
    }

    private final void endSplash() {
        // The view model's end-of-splash work (update check, first-run or migration handling, run
        // count) finishes before HomeActivity is started.
        mViewModel.endSplash();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private final void loadImage(String giftImageUrl) {
        // A null or empty address leaves the gift image view unchanged.
        if (giftImageUrl == null || giftImageUrl.length() == 0) {
            return;
        }
        // The chained request is given the address, CacheStrategy.DEFAULT and the loading
        // drawable, and the gift image view is passed to it below.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.c(this).i(this)
                .n(giftImageUrl).e(CacheStrategy.DEFAULT)).j(R.drawable.loading);
        SplashBinding splashBinding = this.binding;
        if (splashBinding != null) {
            requestBuilder.A(splashBinding.ivGift);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    private final void setPurposeText(String giftPurpose) {
        if (giftPurpose == null || giftPurpose.length() == 0) {
            return;
        }
        SplashBinding splashBinding = this.binding;
        if (splashBinding != null) {
            splashBinding.tvGiftPurposeTitle.setText(giftPurpose);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    private static final void applyGiftConfig(SplashActivity this$0, SplashUiConfig uiConfig) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SplashBinding splashBinding = this$0.binding;
        if (splashBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = splashBinding.gpGift;
        Intrinsics.checkNotNullExpressionValue(view, "binding.gpGift");
        // The gift group is shown only when there is a config. A null config gives true ^ true =
        // false, so the group gets 8 (GONE) and the big logo below gets 0 (VISIBLE); a non-null
        // config flips both.
        view.setVisibility(true ^ (uiConfig == null) ? 0 : 8);
        SplashBinding splashBinding2 = this$0.binding;
        if (splashBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LottieAnimationView lottieAnimationView = splashBinding2.ivBigLogo;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.ivBigLogo");
        lottieAnimationView.setVisibility((uiConfig == null) ? 0 : 8);
        // With a config, the gift layout is filled in and the small logo's animation ends the
        // splash; without one, the big logo's animation does.
        if (uiConfig != null) {
            this$0.showGiftTypeSplash(uiConfig);
            SplashBinding splashBinding3 = this$0.binding;
            if (splashBinding3 != null) {
                LottieAnimationView lottieAnimationView2 = splashBinding3.ivSmallLogo;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.ivSmallLogo");
                this$0.showAnimation(lottieAnimationView2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SplashBinding splashBinding4 = this$0.binding;
        if (splashBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LottieAnimationView lottieAnimationView3 = splashBinding4.ivBigLogo;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView3, "binding.ivBigLogo");
        this$0.showAnimation(lottieAnimationView3);
    }

    private final void showAnimation(LottieAnimationView logo) {
        logo.playAnimation();
        // Only the end of the animation matters. Each call registers a listener whose
        // onAnimationEnd calls endSplash, so whichever logo is animating decides when the splash
        // closes.
        logo.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                SplashActivity.this.endSplash();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    private final void showGiftTypeSplash(SplashUiConfig uiConfig) {
        SplashBinding splashBinding = this.binding;
        if (splashBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = splashBinding.gpGift;
        Intrinsics.checkNotNullExpressionValue(view, "binding.gpGift");
        // Sets the same visibilities as the non-null case in applyGiftConfig before filling in the
        // image and the title.
        view.setVisibility(0);
        SplashBinding splashBinding2 = this.binding;
        if (splashBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LottieAnimationView lottieAnimationView = splashBinding2.ivBigLogo;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.ivBigLogo");
        lottieAnimationView.setVisibility(8);
        // Either field may be null or empty; loadImage and setPurposeText then leave their view
        // unchanged.
        loadImage(uiConfig.getGiftImageUrl());
        setPurposeText(uiConfig.getPurposeTitle());
    }

    @Override
    public void setupView() {
        setShouldCheckAuth(false);
        // The view model sets the config in its constructor, and LiveData hands its latest value
        // to a new active observer. applyGiftConfig therefore runs once the activity is started,
        // even though the value was set earlier.
        mViewModel.getSplashUiConfig().observe(this, uiConfig -> applyGiftConfig(this, uiConfig));
    }

    @Override
    public SplashActivityViewModel getViewModel() {
       // The first access creates or fetches the view model through ViewModelLazy; later calls
       // return the same instance.
       return (SplashActivityViewModel) viewModelDelegate.getValue();
    }

    @Override
    public int getLayoutId() {
       return 2131558785;
    }

    @Override
    public String getLayoutName() {
       return "splash";
    }

    @Override
    public int getStyleId() {
       return 0;
    }

    @Override
    public ViewBinding getViewBinding() {
        // This is the only place binding is assigned; the other methods read it and throw if it is
        // still unset.
        SplashBinding inflate = SplashBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;
        return inflate;
    }
}
