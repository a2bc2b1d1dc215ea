/*
 * Shows a titled list of strings in a centered dialog sized to 70% of the display height, with
 * optional left and right text buttons under the list. onCreate sets the layout, sizes the window
 * in sizeDialog and then binds the views in initViews. initViews hands the dialog itself to
 * ItemAdapter, so rows read items and activity directly. Row taps go to the AdapterView listener
 * passed to setItemClickListener, which may be set before or after the dialog is created.
 */
package com.qualerel.pad.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.pad.R;

public class ItemListDialog extends Dialog
{
    /**
     * Package-private so ItemAdapter can inflate rows and read the items array.
     */
    Activity activity;
    String[] items;
    
    private String title;
    private String leftText;
    private String rightText;
    
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    
    private TextView titleView;
    private ListView listView;
    
    private LinearLayout buttonLayout;
    private TextView leftButton;
    private TextView rightButton;
    
    private AdapterView.OnItemClickListener itemClickListener;
    
    public ItemListDialog(Activity activity, String title, String[] items)
    {
        super(activity, R.style.Theme_Transparent);
        
        this.activity = activity;
        this.title = title;
        this.items = items;
    }
   
    /**
     * 
     * 组件初始化
     */
    private void initViews() 
    {
    	titleView = (TextView)this.findViewById(R.id.listviewDialogTitle);
    	listView = (ListView)this.findViewById(R.id.listviewDialogList);
    	
    	titleView.setText(title);
    	listView.setOnItemClickListener(itemClickListener);
    	
    	buttonLayout = (LinearLayout)this.findViewById(R.id.listviewDialogButtonLayout);
    	leftButton = (TextView)this.findViewById(R.id.listviewDialogLButton);
    	rightButton = (TextView)this.findViewById(R.id.listviewDialogRButton);
    	
    	// The button bar starts hidden and is shown only when at least one button has a non-empty
    	// label.
    	buttonLayout.setVisibility(View.GONE);
    	
    	if(!TextUtils.isEmpty(leftText))
    	{
    		leftButton.setText(leftText);
    		leftButton.setOnClickListener(leftListener);
    		leftButton.setVisibility(View.VISIBLE);
    		buttonLayout.setVisibility(View.VISIBLE);
    	}
    	if(!TextUtils.isEmpty(rightText))
    	{
    		rightButton.setText(rightText);
    		rightButton.setOnClickListener(rightListener);
    		rightButton.setVisibility(View.VISIBLE);
    		buttonLayout.setVisibility(View.VISIBLE);
    	}
    	
    	// The divider between the buttons appears only when both are visible.
    	if(leftButton.getVisibility() == View.VISIBLE
    			&& rightButton.getVisibility() == View.VISIBLE)
    	{
    		findViewById(R.id.listviewDialogBottomDiv).setVisibility(View.VISIBLE);
    	}
    	
    	listView.setAdapter(new ItemAdapter(this));
    }
    
    
    /**
     * 
     * 窗口尺寸调整
     */
    private void sizeDialog()
    {
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Integer math: on a 1280 px display, 1280 * 7 / 10 = 896, which is not above 1280, so the
		// else branch sets the height to 896.
		if(height * 7 / 10 > activity.getWindowManager().getDefaultDisplay().getHeight())
		{
			lp.height = activity.getWindowManager().getDefaultDisplay().getHeight();
		}
		else
		{
			lp.height = height * 7 / 10;
		}
		lp.gravity = Gravity.CENTER;
		
		this.getWindow().setAttributes(lp);
	}
    
    /**
     * 
     * 显示
     */
    public void showCentered() {
		getWindow().setWindowAnimations(R.style.DialogCenterTransitionAnimation);
		
		// Tapping outside the dialog dismisses it.
		this.setCanceledOnTouchOutside(true);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		show();
	}
    
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener){
    	this.itemClickListener = itemClickListener;
    	// Before onCreate the list is null, so the listener is only stored, and initViews attaches
    	// it later.
    	if(this.listView != null){
    		listView.setOnItemClickListener(this.itemClickListener);
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listview);

        // Runs after setContentView and before initViews, so the window height is set before the
        // list is filled.
        sizeDialog();
        
        initViews();
    }
   
}
