/*
 * Caches the five text views of a comment row for reuse.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.widget.TextView;

class CommentViewHolder {
	TextView gradeView;
	TextView creatorView;
	TextView dateView;
	TextView contentView;
	TextView bonusView;
}
