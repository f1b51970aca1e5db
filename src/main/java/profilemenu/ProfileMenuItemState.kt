package profilemenu

import android.content.Context
import com.prilavel.hablolmatin.R

/**
 * How the profile tab of HomeActivity looks for the current account: its menu icon and the
 * tooltip over it (icon and text), worked out by HomeActivityViewModel.resolveProfileMenuItemState.
 */
sealed class ProfileMenuItemState(
    val menuIconRes: Int,
    val tooltipIconRes: Int?,
    val tooltipTextRes: Int?
) {
    open fun getTooltipText(context: Context): String =
        tooltipTextRes?.let { context.getString(it) } ?: ""

    open fun getTooltipTextColor(): Int = android.R.color.white

    /** Before anything is known: plain icon, no tooltip. */
    class Initial : ProfileMenuItemState(R.drawable.ic_bottom_navigation_profile_without_badge_outline, null, null)

    /** Nothing to point out. */
    class Default : ProfileMenuItemState(R.drawable.ic_bottom_navigation_profile_without_badge_outline, null, null)

    /** No account yet: a badge and a tooltip inviting to make one. */
    class NotAuthenticated(val infoText: Int, val iconRes: Int, val actionButtonText: Int) :
        ProfileMenuItemState(R.drawable.ic_bottom_navigation_profile_red_with_badge, iconRes, infoText)

    /** An active subscription. */
    class Subscribed(val infoText: Int, val iconRes: Int, val actionButtonText: Int) :
        ProfileMenuItemState(R.drawable.ic_bottom_navigation_profile_green_withot_badge, iconRes, infoText)

    /** The subscription ends within the renewal window: the days left are shown. */
    class RenewalDue(val forceRenewalDays: Int) :
        ProfileMenuItemState(
            R.drawable.ic_bottom_navigation_profile_yellow_with_badge,
            R.drawable.ic_warning_dialog,
            R.string.subscription_renewal_days
        ) {
        override fun getTooltipText(context: Context): String =
            context.getString(R.string.subscription_renewal_days, forceRenewalDays)
    }
}
