/*
 * Wraps a SwipeMenuListView in the pull-to-refresh framework by supplying it as the refreshable
 * list that the base class creates. The inner list classes route empty-view calls back to the
 * outer wrapper. They swallow IndexOutOfBoundsException during drawing and touch dispatch. They
 * attach the base's footer loading frame when an adapter is set. On API 9 and later, an
 * overscrolling variant also feeds overscroll deltas to OverscrollHelper, so pulling past the list
 * edge can move the refresh header or footer.
 */
package com.dorrafen.www.frameworks.libs.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public class PullToRefreshSwipeMenuListView extends BasePullToRefreshListView{

	public PullToRefreshSwipeMenuListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode,style);
	}

	public PullToRefreshSwipeMenuListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshSwipeMenuListView(Context context) {
		super(context);
	}

	@Override
	protected final ListView createListView(Context context, AttributeSet attrs) {
		final SwipeMenuListView lv;
		// The overscroll subclass overrides overScrollBy, which is marked API 9 here, so older
		// devices get the plain list instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new OverScrollSwipeMenuListView(context, attrs);
		} else {
			lv = new BaseSwipeMenuListView(context, attrs);
		}
		return lv;
	}
	
	protected class BaseSwipeMenuListView extends SwipeMenuListView implements EmptyViewMethodAccessor {
	    
		private boolean footerAdded = false;
		
		public BaseSwipeMenuListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Routes external empty-view calls to the wrapper so the framework can place the empty
			// view itself; it later reaches the ListView through setEmptyViewInternal.
			PullToRefreshSwipeMenuListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			try {
				// Ignore IndexOutOfBoundsException raised by the underlying ListView
				super.dispatchDraw(canvas);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Ignore IndexOutOfBoundsException raised by the underlying ListView
			try {
				return super.dispatchTouchEvent(ev);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
				return false;
			}
		}
		@Override
	      public void setAdapter(ListAdapter adapter)   {   
			// The footer frame exists only if the base built it while handling styled attributes,
			// so it is null when list extras are off. It is attached before the adapter is handed
			// over, and the flag stops a repeated setAdapter from adding the same footer twice.
			if (getFooterLoadingFrame() != null && !footerAdded) {
				addFooterView(getFooterLoadingFrame(), null, false); 
				footerAdded = true;
			}
		      super.setAdapter(adapter); 
		}
	}

	@TargetApi(9)
	final class OverScrollSwipeMenuListView extends BaseSwipeMenuListView {

		public OverScrollSwipeMenuListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
				boolean isTouchEvent) {
			// The list's own overscroll result is returned unchanged; the helper call only adds
			// the pull behaviour on the outer view.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(PullToRefreshSwipeMenuListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

			return returnValue;
		}
	}
}
