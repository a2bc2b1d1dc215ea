/*
 * A horizontal LinearLayout that shows a row of TabItem children, each sized by a weight. Callers
 * set the item count, which creates the TabItems, may then set weights and a separator, and
 * finally call rebuildTabs to attach the items. Weights, the separator and the list are applied
 * only when rebuildTabs runs.
 */
package com.qualerel.pad.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabBar extends LinearLayout
{
    private int itemsCount;
    /**
     * Per-item layout weights; rebuildTabs fills them with 1 when the array is null or shorter
     * than itemsCount.
     */
    private float[] weightList;
    private ArrayList<TabItem> tabBarList;
    /**
     * When true each item asks for FILL_PARENT width, otherwise WRAP_CONTENT; nothing in this
     * class changes it.
     */
    private boolean fillEnabled = true;

    private int separatorDrawableId;
    private int separatorHeight;

    public TabBar(Context context)
    {
        super(context);
        this.tabBarList=new ArrayList<TabItem>();
    }

    public TabBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.tabBarList=new ArrayList<TabItem>();
    }

    public void rebuildTabs()
    {
        // Clearing first lets rebuildTabs run again without adding a child that already has a
        // parent.
        this.removeAllViews();

        if(weightList==null)
        {
            weightList=new float[itemsCount];
            for(int i=0;i<itemsCount;i++)
            {
                weightList[i]=1f;
            }
        }
        else if(weightList.length < itemsCount)
        {
            // A short weight array is extended, e.g. weights {2,1} with 4 items become {2,1,1,1}.
            float[] temp=weightList;
            weightList=new float[itemsCount];
            for(int i=0;i<itemsCount;i++)
            {
                if(i<temp.length)
                {
                    weightList[i]=temp[i];
                }
                else
                {
                    weightList[i]=1f;
                }
            }
        }

        LayoutParams layoutParms;

        for(int i=0;i<itemsCount;i++)
        {
            if(fillEnabled)
            {
                layoutParms=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,weightList[i]);
            }
            else
            {
                layoutParms=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT,weightList[i]);
            }
            // Every item except the last gets the separator, and only when both the drawable id
            // and the height are nonzero.
            if(separatorDrawableId !=0 && separatorHeight !=0&& i!= itemsCount -1)
            {
                tabBarList.get(i).setSeparator(separatorDrawableId,separatorHeight);
                tabBarList.get(i).setSeparateLineVisibility(true);
            }
            this.addView(tabBarList.get(i), layoutParms);
        }
    }

    public void setSeparator(int separatorDrawableId,int separatorHeight)
    {
        this.separatorDrawableId=separatorDrawableId;
        this.separatorHeight=separatorHeight;
    }
    public int getItemsCount() {
        return itemsCount;
    }

    public ArrayList<TabItem> getTabBarList() {
        return tabBarList;
    }

    public float[] getWeightList() {
        return weightList;
    }

    /**
     * Appends itemsCount new TabItems to the list; they are attached to the bar only when
     * rebuildTabs runs.
     */
    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;

        for(int i=0;i<itemsCount;i++)
        {
            TabItem item=new TabItem(this.getContext());
            tabBarList.add(item);
        }
    }

    public void setTabBarItemBackground(int id)
    {
        // Only the first itemsCount entries of the list are changed.
        for(int i=0;i<itemsCount;i++)
        {
            tabBarList.get(i).setBackgroundResource(id);
        }
    }

    /**
     * A replacement list must hold at least itemsCount items, because rebuildTabs reads indexes 0
     * to itemsCount - 1.
     */
    public void setTabBarList(ArrayList<TabItem> tabBarList) {
        this.tabBarList = tabBarList;
    }

    public void setWeightList(float[] weightList) {
        this.weightList = weightList;
    }
}
