/*
 * TextView that shifts its content so the text and a left or right compound drawable are centred
 * together as one block, instead of the drawable sitting at the view's edge.
 */
package com.qualerel.pad.activity.flight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView{

	public DrawableCenterTextView(Context context) {
		this(context, null);
	}
	
	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	  @Override
	  protected void onDraw(Canvas canvas) {
	    Drawable[] drawables = getCompoundDrawables();
	    float drawableSize = 0;
	    if (drawables != null) {
	      Drawable dl = drawables[0];
	      // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left drawable
	      // and 2 the right.
	      Drawable dr = drawables[2];
	      float txtSize = getPaint().measureText(getText().toString());
	      int width = getWidth();
	      int padding = getCompoundDrawablePadding();
	      if (dl != null ) {
	    	  // Block width is text plus padding plus icon; e.g. width 300, text 100, padding 10,
	    	  // icon 20 gives 130, so the canvas shifts by (300 - 130) / 2 = 85.
	    	  drawableSize = txtSize + padding + dl.getIntrinsicWidth();
	    	  float dx = (width - drawableSize) / 2 ;
	    	  canvas.translate(dx, 0);
	      }
	      if(dr != null){
	    	  drawableSize = txtSize + padding + dr.getIntrinsicWidth();
	    	  float dx1 = (width - drawableSize) / 2 ;
	    	  float dx2 = width - drawableSize;
	    	  // For a right drawable, right padding equal to the free space pulls the drawable
	    	  // next to the text before the half shift is applied.
	    	  setPadding(0, 0, (int)dx2, 0);
	    	  canvas.translate(dx1, 0);
	      }
	    }
	    super.onDraw(canvas);
	  }
}
