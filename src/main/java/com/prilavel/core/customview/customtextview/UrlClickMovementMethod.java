/*
 * A link movement method that, when a touch lifts over a URLSpan, sends the URL to AppLinkHandler
 * and otherwise falls back to LinkMovementMethod's handling.
 */
package com.prilavel.core.customview.customtextview;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.download4.AppLinkHandler;

public final class UrlClickMovementMethod extends LinkMovementMethod
{
	public final Context context;


	public UrlClickMovementMethod(Context context)
	{
		this.context = context;
	}


	@Override
	public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
	{
		try
		{
			// Any exception from the lookup or the handler is swallowed, and the touch is then
			// reported as consumed.
			return onTouchEvent0(widget, buffer, event);
		}
		catch (Exception ignored) { }
		return true;
	}

	private boolean onTouchEvent0(TextView widget, Spannable buffer, MotionEvent event)
	{
		// Action 1 is ACTION_UP, so links are handled when the finger lifts, not when it goes
		// down.
		if (event.getAction() == 1)
		{
			// Turns view coordinates into layout coordinates; a touch at x 50 with 16 left padding
			// and scrollX 0 becomes x 34.
			int xCoord = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
			int yCoord = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();

			Layout layout = widget.getLayout();
			int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(yCoord), xCoord);
			ClickableSpan[] clickableSpans = buffer.getSpans(offset, offset, ClickableSpan.class);
			// Only the first span at the offset is checked, and only if it is a URLSpan.
			if (clickableSpans.length != 0 && clickableSpans[0] instanceof URLSpan)
			{
				String url = ((URLSpan) clickableSpans[0]).getURL();
				// The click is consumed unless the link handler reports status 2
				if (new AppLinkHandler(context).handleUrl(context, url).result != 2)
					return true;
			}
		}
		// Other events, and ClickableSpans that are not URLSpans, get LinkMovementMethod's default
		// behavior.
		return super.onTouchEvent(widget, buffer, event);
	}
}
