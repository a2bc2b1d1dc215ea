/*
 * Adapts the comment list owned by CommentListView to list rows, reading outerView.comments
 * directly rather than holding a copy. Changes to that list only show after notifyDataSetChanged,
 * which CommentResponseHandler calls after each change. Rows are recycled through a
 * CommentViewHolder stored as the row's tag, so each text view is looked up once per inflated row.
 */
package com.qualerel.pad.activity.vacation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.comment.CommentObject;

/**
 * 评论列表
 */
class CommentAdapter extends BaseAdapter {
    final CommentListView outerView;

    CommentAdapter(CommentListView outerView) {
        this.outerView = outerView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; CommentListView initialises the field, so normally this is
        // just its size.
        return (null == outerView.comments) ? 0 : outerView.comments.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CommentViewHolder commentViewHolder;
        // Only a fresh row is inflated and its views looked up; a recycled row already carries its
        // holder, and all four fields are rebound below so no old comment's text remains.
        if (null == convertView) {
            convertView = LayoutInflater.from(outerView.activity).inflate(R.layout.comment_list_item, null);
            commentViewHolder = new CommentViewHolder();
            commentViewHolder.lineText = (TextView) convertView.findViewById(R.id.tv_from_line);
            commentViewHolder.userNameText = (TextView) convertView.findViewById(R.id.tv_user_name);
            commentViewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date_time);
            commentViewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(commentViewHolder);
        } else {
            commentViewHolder = (CommentViewHolder) convertView.getTag();
        }
        CommentObject commentObject = outerView.comments.get(i);
        commentViewHolder.lineText.setText(commentObject.lineAccess);
        commentViewHolder.userNameText.setText(commentObject.dpUserName);
        commentViewHolder.dateText.setText(commentObject.dpDate);
        commentViewHolder.contentText.setText(commentObject.dpContent);
        return convertView;
    }
}
