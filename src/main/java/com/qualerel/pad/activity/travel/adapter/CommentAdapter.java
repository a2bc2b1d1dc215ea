/*
 * Shows the comments in a GetSelfTripMixedCommentListResBody, one row per entry of its
 * commentList. Each row is reused through a CommentViewHolder tag and refilled with grade, author,
 * date, text and an optional bonus line. The grade picks the text color, the date string is parsed
 * and written back as yyyy-MM-dd, and the bonus line appears only for a positive whole-number
 * price.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.TravelCommentInfo;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripMixedCommentListResBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CommentAdapter extends BaseAdapter {

	private Context context;
	private GetSelfTripMixedCommentListResBody response;

	public CommentAdapter(Context context,
			GetSelfTripMixedCommentListResBody response) {
		this.context = context;
		this.response = response;
	}

	@Override
	public int getCount() {
		// The row count follows commentList, so response must be non-null.
		return response.commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_comment_item, null);
			holder.gradeView = (TextView) convertView.findViewById(R.id.grade);
			holder.creatorView = (TextView) convertView.findViewById(R.id.creator);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			holder.bonusView = (TextView) convertView.findViewById(R.id.bonus);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		TravelCommentInfo info = response.commentList.get(position);
		// The three grade strings map to three colors; putting the constant first means a null
		// grade does not throw here.
		if ("好评".equals(info.grade)) {
			holder.gradeView.setTextColor(context.getResources().getColor(R.color.c_ff5d45));
		} else if ("中评".equals(info.grade)) {
			holder.gradeView.setTextColor(context.getResources().getColor(R.color.c_333333));
		} else if ("差评".equals(info.grade)) {
			holder.gradeView.setTextColor(context.getResources().getColor(R.color.c_666666));
		}
		holder.gradeView.setText(info.grade);
		holder.creatorView.setText(info.creator);
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String createDate = null;
		try {
			// A date that fails to parse leaves createDate null and only prints the stack trace,
			// so the row still renders.
			createDate = format.format(Long.valueOf(sf.parse(info.createDate).getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.dateView.setText(createDate);
		
		holder.contentView.setText(info.content);
		try {
			// For example, "20" shows 点评奖金¥20, while "0", a negative value, or text that is not an
			// integer (a NumberFormatException, caught below) hides the bonus.
			if (Integer.valueOf(info.packagecommentPrice) > 0) {
				holder.bonusView.setText("点评奖金¥" + info.packagecommentPrice);
				holder.bonusView.setVisibility(View.VISIBLE);
			} else {
				holder.bonusView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			holder.bonusView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
