/*
 * Creates each kind of filter row view from plain arguments and holds no state. Overloads taking a
 * resource id first load the options with getStringArray, which throws Resources.NotFoundException
 * for an unknown id, and then call the same constructors as the array overloads. Being in the
 * views' package lets it reach their protected constructors.
 */
package com.qualerel.pad.widget.filter;

import android.content.Context;
import android.content.Intent;

import com.qualerel.pad.widget.filter.model.OptionListData;

import java.util.HashSet;

/**
 * 
 * Description:构造不同的View 工厂
 */
public class FilterViewFactory {
	
	public CheckFilterLayout createCheckItem(Context context,String title,boolean isCheck){
		return new CheckFilterLayout(context,title,isCheck);
	}
	
	/**
	 * The parameter named titleView carries the title text, not a view.
	 */
	public IntentFilterLayout createIntentItem(Context context,String titleView,String defaultValue,Intent intent,int requestCode){
		return new IntentFilterLayout(context, titleView, defaultValue, intent, requestCode);
	}
	
	public CheckBoxGroupLayout createBoxGroup(Context context,String[] options){
		return new CheckBoxGroupLayout(context,options);
	}
	
	/**
	 * The resource must be a string array.
	 */
	public MultiSelectFilterLayout createMultiSelect(Context context,int resId,String title){
		String[] arr = context.getResources().getStringArray(resId);
		return new MultiSelectFilterLayout(context, arr,title);
	}
	
	/**
	 * The given set is handed on and kept by the new layout, which then changes it as rows are
	 * tapped.
	 */
	public MultiSelectFilterLayout createMultiSelect(Context context,int resId,String title,HashSet<Integer> selected){
		String[] arr = context.getResources().getStringArray(resId);
		return new MultiSelectFilterLayout(context, arr,title,selected);
	}
	
	public MultiSelectFilterLayout createMultiSelect(Context context,String[] options,String title){
		return new MultiSelectFilterLayout(context, options, title);
	}
	
	public MultiSelectFilterLayout createMultiSelect(Context context,String[] options,String title,HashSet<Integer> selected){
		return new MultiSelectFilterLayout(context, options,title,selected);
	}
	
	public FilterItemView createNormal(Context context,int resId,String title,int selectedIndex){
		String[] arr = context.getResources().getStringArray(resId);
		return new FilterItemView(context, arr, title, selectedIndex);
	}
	
	public FilterItemView createNormal(Context context,String[] options,String title,int selectedIndex){
		return new FilterItemView(context, options, title, selectedIndex);
	}
	
	public CallbackFilterItem createBox(Context context,OptionListData data,String title ,int selectedIndex){
		return new CallbackFilterItem(context, data, title, selectedIndex);
	}
}
