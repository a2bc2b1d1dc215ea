/*
 * Holds one comment row's four text views, stored in its tag.
 */
package com.qualerel.pad.activity.vacation;

import android.widget.TextView;

/**
 * 评论列表
 */
class CommentViewHolder {
    TextView lineText;
    TextView userNameText;
    TextView dateText;
    TextView contentText;
}
