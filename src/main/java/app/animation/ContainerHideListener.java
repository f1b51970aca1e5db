/*
 * Listener that hides the owner's controls view once a hide animation ends; the start and repeat
 * events do nothing.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

public final class ContainerHideListener implements Animation.AnimationListener
{
	public final PlayerViewAnimator owner;

	public ContainerHideListener(PlayerViewAnimator owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		View view = this.owner.controlsView;
		// The owner's controls view can be null, and then nothing is hidden.
		if(view != null)
			view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
}
