/*
 * A list with expandable groups that, when measured, asks for the full height of its rows instead
 * of the height offered, so it can sit inside a scrolling parent and show all rows without
 * scrolling itself.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MyExpandableListview extends ExpandableListView {  
    
    public MyExpandableListview(Context context) {  
        super(context);  
    }  
  
    public MyExpandableListview(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public MyExpandableListview(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
  
        // Largest height a MeasureSpec can carry, so all rows are laid out inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(  
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        // The width spec from the parent passes through unchanged; only the height constraint is
        // replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);  

    }  
  
}
