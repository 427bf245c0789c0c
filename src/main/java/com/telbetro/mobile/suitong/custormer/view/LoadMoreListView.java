/*
 * A ListView with one text footer that cannot be selected. The footer serves both as the
 * more-records indicator and as the empty or error hint. setHasMore and showEmptyText overwrite
 * each other's text, so the last call wins.
 */
package com.telbetro.mobile.suitong.custormer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 
 * 带页脚的列表：页脚显示服务器是否还有更多记录，列表为空时显示提示
 * 
 */
public final class LoadMoreListView extends ListView {

	private final LoadMoreFooter footer;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new LoadMoreFooter(context);
		// The footer is added in the constructor, so it is already in place when the list screen
		// sets its adapter.
		addFooterView(footer, null, false);
	}

	public LoadMoreFooter getLoadMoreFooter() {
		return footer;
	}

	/**
	 * 列表为空或出错时在页脚显示提示
	 */
	public void showEmptyText(String text) {
		footer.setText(text);
	}

	/**
	 * 页脚
	 */
	public static final class LoadMoreFooter extends TextView {

		LoadMoreFooter(Context context) {
			super(context);
			// These padding values are in pixels, not dp.
			setPadding(16, 16, 16, 16);
		}

		public void setHasMore(boolean hasMore) {
			setText(hasMore ? "还有更多订单" : "已显示全部订单");
		}
	}
}
