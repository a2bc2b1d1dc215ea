/*
 * A vertical LinearLayout that stacks a header label, a scrollable view built by the subclass, and
 * a footer label. It turns a downward drag at the top into a refresh, and a scroll to a list's end
 * into a bottom load. Touches pass through onInterceptTouchEvent, which decides when a drag
 * becomes a pull, and then onTouchEvent, which moves the header and calls startRefresh on release.
 * List scrolls reach onScroll, which may also call startRefresh. startRefresh sets refreshing and
 * shows a label, and only onRefreshComplete clears it, so the caller must call it when its work
 * ends or no further pull or load can start.
 */
package com.qualerel.pad.widget.pull;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * 下拉刷新、上拉加载的基类：头部、可刷新的视图、底部依次竖排。<br>
 * Mode 0 turns both off, 1 refreshes on a pull down at the top, 2 and 4 load more when a list
 * is scrolled to its end. The XML attributes go to the refreshable view too, so a list or grid
 * takes its own settings (columns, divider) from the layout.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements
		AbsListView.OnScrollListener {

	private static final int MODE_PULL_DOWN = 1;
	/**
	 * Both bottom bits at once, so mode & MODE_BOTTOM keeps whichever of 2 or 4 the mode holds;
	 * for example, mode 5 gives 4 and still has pull down, since 5 & 1 is 1.
	 */
	private static final int MODE_BOTTOM = 2 | 4;

	T refreshableView;
	private TextView header;
	private TextView footer;
	private int mode;
	private PullRefreshListener listener;
	private boolean refreshing;
	private boolean bottomAutoRefreshAble = true;
	/**
	 * While true, a running refresh takes every touch away from the content, so the content can't
	 * be scrolled.
	 */
	private boolean disableScrollingWhileRefreshing = true;
	/**
	 * Last state from onScrollStateChanged; onScroll checks it so that only a scroll in progress
	 * starts a load.
	 */
	private int scrollState = SCROLL_STATE_IDLE;
	private int touchSlop;
	private int labelPadding;
	/**
	 * Y of the last ACTION_DOWN seen by onInterceptTouchEvent; the pull is measured from it.
	 */
	private float downY;
	/**
	 * Set by the move that passes the touch slop at the top, and cleared on release, cancel or a
	 * new down.
	 */
	private boolean pulling;
	private int pullDistance;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 12dp in pixels: the labels' vertical padding, which is also part of the release
		// threshold.
		labelPadding = (int) (12 * context.getResources().getDisplayMetrics().density);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mode = a.getInt(R.styleable.PullToRefresh_pullmode, MODE_PULL_DOWN);
		int textColor = a.getColor(R.styleable.PullToRefresh_headerTextColor, Color.DKGRAY);
		header = createLabel(context, textColor);
		footer = createLabel(context, textColor);
		if (a.hasValue(R.styleable.PullToRefresh_pullheaderBackground)) {
			header.setBackground(a.getDrawable(R.styleable.PullToRefresh_pullheaderBackground));
		}
		// Called from this constructor, so it runs before the subclass's own field initializers
		// and must not rely on them.
		refreshableView = createRefreshableView(context, attrs);
		// The view is built from the same attrs and would take the layout's android:id too;
		// clearing it keeps two views from sharing one id.
		refreshableView.setId(View.NO_ID);
		if (a.hasValue(R.styleable.PullToRefresh_adapterViewBackground)) {
			refreshableView.setBackground(a.getDrawable(R.styleable.PullToRefresh_adapterViewBackground));
		}
		a.recycle();
		// Only list and grid views report scrolling, so only they can start a bottom load; a
		// ScrollView never reaches onScroll.
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(this);
		}
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the view all the space the two labels leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private TextView createLabel(Context context, int textColor) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(textColor);
		label.setPadding(0, labelPadding, 0, labelPadding);
		label.setVisibility(View.GONE);
		return label;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(PullRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Allows or stops the load at the bottom, for example once the last page is in.
	 */
	public void setCurrentBottomAutoRefreshAble(boolean able) {
		bottomAutoRefreshAble = able;
	}

	public void setDisableScrollingWhileRefreshing(boolean disable) {
		disableScrollingWhileRefreshing = disable;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Ends a refresh or a load: the header and footer go away and the next pull may start.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		header.setVisibility(View.GONE);
		footer.setVisibility(View.GONE);
	}

	final void startRefresh(int refreshMode) {
		refreshing = true;
		if (refreshMode == MODE_PULL_DOWN) {
			// Resets the top padding the drag stretched, so the header shrinks back to its label
			// size while refreshing.
			header.setPadding(0, labelPadding, 0, labelPadding);
			header.setText("正在刷新...");
			header.setVisibility(View.VISIBLE);
		} else {
			footer.setText("正在加载...");
			footer.setVisibility(View.VISIBLE);
		}
		if (listener != null) {
			// Called after the label is shown and refreshing is set, so a listener that calls
			// onRefreshComplete at once hides the label again.
			listener.onRefresh(refreshMode);
		}
	}

	/**
	 * True when the refreshable view shows its very top.
	 */
	private boolean isReadyForPullDown() {
		if (refreshableView instanceof AbsListView) {
			AbsListView list = (AbsListView) refreshableView;
			// An empty list counts as being at the top; otherwise the first child must not sit
			// above the top padding.
			return list.getFirstVisiblePosition() == 0
					&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return refreshableView.getScrollY() == 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// onTouchEvent returns true under the same test, so every touch is swallowed here while
		// refreshing.
		if (refreshing && disableScrollingWhileRefreshing) {
			return true;
		}
		// The child keeps the touch when the pull-down bit is clear, or while refreshing with
		// scrolling allowed.
		if ((mode & MODE_PULL_DOWN) == 0 || refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move beyond the touch slop while the child shows its top starts a
			// pull; an upward move, or one in mid-list, stays with the child.
			if (ev.getY() - downY > touchSlop && isReadyForPullDown()) {
				pulling = true;
			}
			break;
		}
		// Returning true takes over the rest of the gesture: the child gets ACTION_CANCEL and the
		// later events come to onTouchEvent.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing && disableScrollingWhileRefreshing) {
			return true;
		}
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		// The header follows half the finger's way; past the header's own height a release
		// refreshes.
		pullDistance = (int) Math.max(0, (ev.getY() - downY) / 2);
		// The threshold is the label's padded height; for example, density 1 and 14px text give
		// 2*12+14 = 38, so the finger must move at least 78px down (78/2 = 39 > 38).
		int threshold = 2 * labelPadding + (int) header.getTextSize();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The top padding grows with the pull and pushes the label, and the content below it,
			// down.
			header.setPadding(0, pullDistance, 0, labelPadding);
			header.setText(pullDistance > threshold ? "松开刷新" : "下拉刷新");
			header.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
		// A cancel counts as a release, so a gesture that is taken away can still start the
		// refresh.
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (pullDistance > threshold) {
				startRefresh(MODE_PULL_DOWN);
			} else {
				header.setVisibility(View.GONE);
			}
			break;
		}
		// Every event of a pull is consumed here.
		return true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	/**
	 * A scroll by the user that shows the last item loads the next page.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A load starts only when a bottom bit is set, loading is allowed, nothing is refreshing,
		// the user is scrolling, the list has items and the last item is visible; for example, 40
		// + 10 >= 50.
		if ((mode & MODE_BOTTOM) != 0 && bottomAutoRefreshAble && !refreshing && scrollState != SCROLL_STATE_IDLE
				&& totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Passes only the bottom bits, so the listener gets 2 or 4 and never the pull-down
			// bit.
			startRefresh(mode & MODE_BOTTOM);
		}
	}
}
