/*
 * Makes a span of text clickable, handing the string given at construction, not the clicked view,
 * to a listener set in the constructor.
 */
package com.altazo.support.common.text.style;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Subclass of ClickableSpan that passes the clicked text to an IOnHandleTextClicked listener.
 */
public class InternalURLSpan extends ClickableSpan {

    private String mText;
	private IOnHandleTextClicked mListener;

	public InternalURLSpan(String text, IOnHandleTextClicked listener) {
		mText = text;
		mListener = listener;
	}

	@Override
	public void onClick(View widget) {
		// A null listener is allowed, and the click is then ignored.
		if (mListener != null) {
			mListener.handleTextClicked(mText);
		}
	}

	public interface IOnHandleTextClicked {

		public void handleTextClicked(String text);
		
	}
	
}
