/*
 * A LinearLayout that inflates layout_tab_item into itself and exposes its top icon, left icon,
 * label and separator line through setters. The visibility setters map true to VISIBLE and false
 * to GONE, so hidden parts take no space. setSelectedState sets the selected flag on every part,
 * so each part's selected state matches the tab. TabBar calls setSeparator and
 * setSeparateLineVisibility while it rebuilds.
 */
package com.qualerel.pad.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

public class TabItem extends LinearLayout {

    private ImageView icon;
    private ImageView leftIcon;
    private TextView label;
    private TextView separatorLine;

    /**
     * These flags mirror the last value passed to each visibility setter; they have no effect
     * until a setter runs.
     */
    private boolean iconVisible = true;
    private boolean leftIconVisible = true;
    private boolean textVisible = true;
    private boolean separatorVisible = false;

    public TabItem(Context context) {
        super(context);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root makes the layout's views children of the item, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.layout_tab_item, this);
        icon = (ImageView) this.findViewById(R.id.iv_tab_icon);
        leftIcon = (ImageView) this.findViewById(R.id.iv_tab_icon_left);
        label = (TextView) this.findViewById(R.id.tv_tab_label);
        separatorLine=(TextView)this.findViewById(R.id.tv_tab_separator);
    }

    public void setSeparator(int id,int height)
    {
        // id is a drawable resource, and height is in pixels because TextView.setHeight takes
        // pixels.
        separatorLine.setBackgroundDrawable(getResources().getDrawable(id));
        separatorLine.setHeight(height);
    }

    public ImageView getImageViewLeft() {
        return leftIcon;
    }

    public TextView getTextView() {
        return label;
    }

    public void setIconVisibility(boolean visibility) {
        this.iconVisible = visibility;
        if (iconVisible) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * Replaces only the reference the left-icon setters use; the new view is not added to the
     * layout.
     */
    public void setImageViewLeft(ImageView imageViewLeft) {
        this.leftIcon = imageViewLeft;
    }

    public void setLeftIconVisibility(boolean visibility) {
        this.leftIconVisible = visibility;
        if (leftIconVisible) {
            leftIcon.setVisibility(View.VISIBLE);
        } else {
            leftIcon.setVisibility(View.GONE);
        }
    }

    public void setLeftImageResource(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setSelectedState(boolean selected) {
        label.setSelected(selected);
        icon.setSelected(selected);
        leftIcon.setSelected(selected);
        // The item itself is selected too, so its own background state follows the tab.
        this.setSelected(selected);
    }

    public void setSeparateLineVisibility(boolean visibility) {
        this.separatorVisible = visibility;
        if (separatorVisible) {
            separatorLine.setVisibility(View.VISIBLE);
        } else {
            separatorLine.setVisibility(View.GONE);
        }
    }
    public void setText(String text) {
        label.setText(text);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        label.setTextColor(colors);
    }

    public void setTextSize(float textSize) {
        // The one-argument setTextSize treats the value as scaled pixels (sp).
        label.setTextSize(textSize);
    }

    public void setTextVisibility(boolean visibility) {
        this.textVisible = visibility;
        if (textVisible) {
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }
}
