/*
 * Holds the four TextViews of one comment row, so that CommentAdapter can take them from the row's
 * tag instead of looking them up again.
 */
package com.qualerel.pad.activity.scenery;

import android.widget.TextView;

class CommentViewHolder {
    TextView contentView;
    TextView gradeView;
    TextView timeView;
    TextView userView;
    final CommentAdapter adapter;

    CommentViewHolder(CommentAdapter commentadapter) {
        super();
        adapter = commentadapter;
    }
}
