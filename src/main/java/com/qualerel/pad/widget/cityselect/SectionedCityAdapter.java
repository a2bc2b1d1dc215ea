/*
 * Flattens titled sections into one ListView, with a header row before each section's rows.
 * addSection registers a title and its adapter, rebuildSections records the position of each
 * header and the total count, and getView and getItemViewType then map a flat position to a header
 * or a row of a section. rebuildSections must run after sections change and before the list reads
 * the adapter. When no section is registered, getView builds rows from groupTitles and flatItems
 * instead.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedCityAdapter extends BaseAdapter
{
    /**
     * Section title to adapter; LinkedHashMap keeps the order sections were added, which sets row
     * order. A duplicate title replaces the adapter but adds a second header title.
     */
    public final Map<String, Adapter> sections = new LinkedHashMap();
    public final ArrayAdapter<String> headerAdapter;
    public ArrayList<String> groupTitles = new ArrayList();
    private ArrayList<String> flatItems = new ArrayList();
    /**
     * Flat position of each section's header row, filled by rebuildSections.
     */
    public ArrayList<Integer> sectionOffsets = new ArrayList();
    private LayoutInflater inflater;
    private int totalCount = 0;
    private Context context;

    public SectionedCityAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.headerAdapter = new ArrayAdapter(context, R.layout.header_list, R.id.header);
    }

    /**
     * Returns the index of the header at this position, or 0 when the position is not a header.
     */
    public int findSectionIndex(int position)
    {
        Iterator iterator = this.sectionOffsets.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            if (((Integer) iterator.next()).intValue() == position) {
                return count;
            }
            count++;
        }
        return 0;
    }


    public void clearSections()
    {
        this.headerAdapter.clear();
        this.sections.clear();
    }

    public void addSection(String title, Adapter adapter)
    {
        this.headerAdapter.add(title);
        this.sections.put(title, adapter);
    }

    /**
     * Each section takes one header row plus its own rows. For sections of 3 and 2 cities, the
     * offsets are [0, 4] and the count is 4 + 3 = 7.
     */
    public int rebuildSections()
    {
        this.sectionOffsets.clear();
        int count;
        if (this.sections.size() == 0) {
            count = this.flatItems.size();
        } else {
            count = 0;
            Iterator iterator = this.sections.values().iterator();
            while (iterator.hasNext()) {
                Adapter adapter = (Adapter) iterator.next();
                this.sectionOffsets.add(Integer.valueOf(count));
                count += ( 1 + adapter.getCount());
            }

        }
        this.totalCount = count;
        return count;
    }

    public int getSectionOffset(int index)
    {
        return this.sectionOffsets.get(index).intValue();
    }

    public int getCount()
    {
        return totalCount;
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public boolean isEnabled(int position)
    {
        // Header rows (type 0) can't be clicked.
        return getItemViewType(position) != 0;
    }


    // 0 marks a section header row, 1 a city row
    public int getItemViewType(int position)
    {
        int value = 1;
        int count = this.sectionOffsets.size();
        // Finds the section range holding the position and marks it a header when it equals the
        // range start. The last header is checked separately below, because the loop stops before
        // it; with offsets [0, 4], position 4 is a header and 5 is a row.
        for (int i =0; i< count -1 ; i++) {
            if ((this.sectionOffsets.get(i) <= position) &&
                    (position < this.sectionOffsets.get(i + 1))){
                if (this.sectionOffsets.get(i) == position) {
                    value = 0;
                }
                break;
            }
        }
        if (this.sectionOffsets.get(count - 1) == position) {
            value = 0;
        }
        return value;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder localViewHolder;
        if (this.sections.size() > 0) {
            int i = 0;
            Iterator iterator = sections.keySet().iterator();
                while (iterator.hasNext()) {
                    Adapter adapter = this.sections.get(iterator.next());
                    int j = 1 + adapter.getCount();
                    // Walks the sections, subtracting each one's size from the position. With
                    // sections of 3 and 2, position 5 becomes 1 in the second section, which is
                    // its row 0, so the child adapter is asked for position 0.
                    if (position == 0) {
                        convertView = this.headerAdapter.getView(i, convertView, parent);
                        return convertView;
                    }
                    if (position < j) {
                        convertView = adapter.getView( position - 1,  convertView,  parent);
                        return convertView;
                    }
                    position -= j;
                    i++;
                }
            convertView = null;
        }else{
            if(getItemViewType(position)==0){
                int groupIndex  = findSectionIndex(position);
                if(convertView == null){
                    localViewHolder = new ViewHolder(this);
                    convertView = inflater.inflate(R.layout.header_list,parent,false);
                    localViewHolder.textView = (TextView)convertView.findViewById(R.id.header);
                    convertView.setTag(localViewHolder);
                }else{
                    localViewHolder = (ViewHolder) convertView.getTag();
                }
                localViewHolder.textView.setText(groupTitles.get(groupIndex));
            }else{
                if (convertView == null) {
                    localViewHolder = new ViewHolder(this);
                    convertView = inflater.inflate(R.layout.list_item,parent,false);
                    localViewHolder.textView = (TextView)convertView.findViewById(R.id.entry);
                    convertView.setTag(localViewHolder);
                } else {
                    localViewHolder = (ViewHolder) convertView.getTag();
                }
                localViewHolder.textView.setText(flatItems.get(position));
            }
        }
        return convertView;
    }

    public int getViewTypeCount()
    {
        // One type for rows plus one per header title.
        return 1 + this.headerAdapter.getCount();
    }
}
