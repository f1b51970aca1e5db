/*
 * Runs one app-config fetch and decides whether an update prompt is needed, writing progress
 * events into the view model's _manualUpdateEvent only for user-started checks. A manual check
 * emits Loading first, then Done once a Success or Error result arrives, followed by Idle,
 * ShowError or a prompt request. A prompt is requested through getUpdateMessageAndDisplay only
 * when the changelog's latestVersionCode is above the installed versionCode. Automatic checks emit
 * no events, and a result that is neither Success nor Error emits nothing after Loading.
 */
package com.prilavel.home.ui.activity

import com.prilavel.core.ConsumableValue
import app.network.ApiResult
import com.prilavel.home.ui.activity.HomeUiEvent.*

internal object UpdateCheck {
    suspend fun run(model: HomeActivityViewModel, isUserInitiated: Boolean) {
        if (isUserInitiated) {
            // Setting value requires the main thread. The caller launches this in viewModelScope,
            // which runs on the main dispatcher.
            model._manualUpdateEvent.value = ConsumableValue(HomeUiEventLoading.instance)

        }
        try {
            when (val resultState = model.callInitialAppConfigUseCase()) {
                is ApiResult.Success -> {
                    if (isUserInitiated) {
                        model._manualUpdateEvent.value = ConsumableValue(HomeUiEventDone.instance)
                    }
                    // When the data or its changelog is null, the check ends here. A manual check
                    // gets an Idle event.
                    val changelog = resultState.data?.appChangelogConfigModel ?: run {
                        if (isUserInitiated) {
                            model._manualUpdateEvent.value = ConsumableValue(HomeUiEventIdle.instance)
                        }
                        return
                    }

                    // falls back to 1 when the installed version cannot be read
                    var currentVersionCode = 1
                    try {
                        // If this lookup fails, the fallback of 1 stays, so any latestVersionCode
                        // above 1 requests a prompt.
                        currentVersionCode = model.mApplication
                            .packageManager.getPackageInfo(
                                model.mApplication.packageName,
                                0
                            ).versionCode
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Example: installed 41 with latestVersionCode 42 requests the prompt, while
                    // installed 42 or higher sends Idle for a manual check.
                    if (changelog.latestVersionCode > currentVersionCode) {
                        model.getUpdateMessageAndDisplay(changelog, isUserInitiated)
                    } else {
                        if (isUserInitiated) {
                            model._manualUpdateEvent.value = ConsumableValue(HomeUiEventIdle.instance)
                        }
                    }
                }
                is ApiResult.Error -> {
                    if (isUserInitiated) {
                        model._manualUpdateEvent.value = ConsumableValue(HomeUiEventDone.instance)
                        // Both values are set through setValue, so active observers receive Done
                        // and then ShowError in that order.
                        model._manualUpdateEvent.value = ConsumableValue(HomeUiEventShowError())
                    }
                }

                else -> {}
            }
        } catch (exception: Exception) {
            // An exception from the use case or from the changelog handling gives a manual check
            // Done then ShowError, the same pair as an Error result. An automatic check stays
            // silent.
            if (isUserInitiated) {
                val event = ConsumableValue<HomeUiEvent>(HomeUiEventShowError())
                model._manualUpdateEvent.value = ConsumableValue(HomeUiEventDone.instance)
                model._manualUpdateEvent.value = event
            }
        }
    }
}
