/*
 * A grid that, when measured, asks for the full height of all its cells instead of the height
 * offered, so it can be nested in a scrolling parent and show every row without scrolling itself.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {  
    
    public MyGridView(Context context) {  
        super(context);  
    }  
  
    public MyGridView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
  
        // Largest height a MeasureSpec can carry, so all cells are laid out inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(  
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        // The width spec passes through unchanged, so column count and widths follow the parent as
        // usual.
        super.onMeasure(widthMeasureSpec, expandSpec);  

    }  
  
}
