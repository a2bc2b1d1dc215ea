/*
 * The view listens to its own text. afterTextChanged puts the icon into the right compound
 * drawable slot, or removes it, and keeps the other three slots. onTouchEvent clears the text when
 * a finger lifts over that slot, which fires afterTextChanged again and removes the icon.
 */
package com.qualerel.pad.activity.scenery.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A search box that shows a delete icon at its right end while it holds text; a tap on the icon
 * empties it.
 */
public class EditTextWithDelete extends EditText implements TextWatcher {

	private final Drawable deleteIcon;

	public EditTextWithDelete(Context context) {
		this(context, null);
	}

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		deleteIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// setCompoundDrawables draws a drawable at its own bounds, so the bounds are set here;
		// with empty bounds the icon would not show and the hit test width would be 0.
		deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable right = getCompoundDrawables()[2];
		if (right != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void afterTextChanged(Editable s) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], s.length() > 0 ? deleteIcon : null,
				drawables[3]);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
