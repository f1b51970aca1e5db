/*
 * Listener that makes the owner's controls view visible when a show animation ends, but only while
 * the owner is enabled.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

public final class ContainerShowListener implements Animation.AnimationListener
{
	public final PlayerViewAnimator owner;

	public ContainerShowListener(PlayerViewAnimator owner)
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
		PlayerViewAnimator animator = this.owner;
		// The flag is read when the animation ends, so an owner disabled during the animation
		// leaves the view's visibility as it was.
		if(animator.enabled)
		{
			View view = animator.controlsView;
			if(view != null)
				view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
}
