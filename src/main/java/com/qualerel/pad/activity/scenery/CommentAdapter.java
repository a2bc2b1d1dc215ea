/*
 * Supplies comment rows to a list by reading the comments list it was given and filling each row
 * with the comment's grade, user, time and content. Inflated rows are reused through a
 * CommentViewHolder kept in the row view's tag. The fragment is used only to get color resources,
 * and the Activity only to inflate rows.
 */
package com.qualerel.pad.activity.scenery;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.scenery.scenery.Comment;

import java.util.ArrayList;

class CommentAdapter extends BaseAdapter {
    /**
     * Used only for getResources, to pick the grade text color.
     */
    final SceneryDetailFragment activity;
    /**
     * Context for LayoutInflater when a new row has to be created.
     */
    private Activity activity2;
    private ArrayList<Comment> comments;

    /**
     * The list reference is stored as given, with no copy, and the raw ArrayList is assigned to
     * ArrayList<Comment> unchecked; it must not be null, since getCount calls size() on it.
     */
    public CommentAdapter(SceneryDetailFragment fragment, Activity activity1, ArrayList arraylist) {
        super();
        activity = fragment;
        activity2 = activity1;
        comments = arraylist;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        CommentViewHolder commentviewholder;
        // findViewById runs only when a row is first inflated; a recycled row gets its four
        // TextViews back from the tag set below.
        if (view == null) {
            view = LayoutInflater.from(activity2).inflate(R.layout.item_page_sencery_detail_comment, null);
            CommentViewHolder commentviewholder2 = new CommentViewHolder(this);
            commentviewholder2.gradeView = (TextView) view.findViewById(R.id.tv_page_scenery_info_usercomment);
            commentviewholder2.userView = (TextView) view.findViewById(R.id.tv_page_scenery_info_username);
            commentviewholder2.timeView = (TextView) view.findViewById(R.id.tv_page_scenery_info_commenttime);
            commentviewholder2.contentView = (TextView) view.findViewById(R.id.tv_page_scenery_info_content);
            view.setTag(commentviewholder2);
            commentviewholder = commentviewholder2;
        } else {
            commentviewholder = (CommentViewHolder) view.getTag();
        }
        // With a non-empty list every field of the row is rewritten, so a recycled row never shows
        // the text of the comment it held before.
        if (comments != null && !comments.isEmpty()) {
            // Only the three grade values matched here set text and color. Any other or empty
            // grade clears gradeView's text.
            commentviewholder.gradeView.setText("");
            if (!TextUtils.isEmpty(comments.get(i).grade)) {
                // Each of the three matches sets both the grade text and its own color:
                // main_green, lable_orange or lable_red. For example, a grade equal to the second
                // literal is shown in lable_orange.
                if ("\u597d\u8bc4".equals(comments.get(i).grade)) {
                    commentviewholder.gradeView.setText(comments.get(i).grade);
                    commentviewholder.gradeView.setTextColor(activity.getResources().getColor(R.color.main_green));
                } else if ("\u4e2d\u8bc4".equals(comments.get(i).grade)) {
                    commentviewholder.gradeView.setTextColor(activity.getResources().getColor(R.color.lable_orange));
                    commentviewholder.gradeView.setText(comments.get(i).grade);
                } else if ("\u5dee\u8bc4".equals(comments.get(i).grade)) {
                    commentviewholder.gradeView.setTextColor(activity.getResources().getColor(R.color.lable_red));
                    commentviewholder.gradeView.setText(comments.get(i).grade);
                }
            }
            // Empty fields clear the row view's existing text.
            if (!TextUtils.isEmpty(comments.get(i).dpUser)) {
                commentviewholder.userView.setText(comments.get(i).dpUser);
            } else {
                commentviewholder.userView.setText("");
            }
            if (!TextUtils.isEmpty(comments.get(i).addtime)) {
                commentviewholder.timeView.setText(comments.get(i).addtime);
            } else {
                commentviewholder.timeView.setText("");
            }
            if (!TextUtils.isEmpty(comments.get(i).content)) {
                commentviewholder.contentView.setText(comments.get(i).content);
            } else {
                commentviewholder.contentView.setText("");
            }
        }
        return view;
    }
}
