package com.dorrafen.www.frameworks.libs.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.dorrafen.www.paymentcenter.R;

/**
 * Pull-to-refresh wrapper around a ListView that the subclass creates. When extras are enabled, a
 * second pair of loading layouts also lives inside the list as its header and footer.
 */
public abstract class BasePullToRefreshListView<T extends ListView> extends PullToRefreshAdapterViewBase {

	protected abstract T createListView(Context context, AttributeSet attrs);
	
	private boolean extrasEnabled;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;

	private FrameLayout footerLoadingFrame;
	
	public BasePullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public BasePullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public BasePullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePullToRefreshListView(Context context) {
		super(context);
	}

	@Override
	protected LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		// The in-list layouts join the proxy so that label and icon changes reach them too. This
		// happens only with extras on and only for the ends the mode shows.
		LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

		if (extrasEnabled) {
			Mode mode = getMode();

			if (includeStart && mode.showHeaderLoadingLayout()) {
				proxy.addLayout(headerLayout);
			}
			if (includeEnd && mode.showFooterLoadingLayout()) {
				proxy.addLayout(footerLayout);
			}
		}

		return proxy;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		T lv = createListView(context,attrs);
		// Set it to this so it can be used in ListActivity/ListFragment
		lv.setId(android.R.id.list);
		return lv;
	}
	
	public FrameLayout getFooterLoadingFrame() {
		return footerLoadingFrame;
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		// Set Headview and FooterView
		super.handleStyledAttributes(a);
		// Extras default to on when the attribute is absent.
		extrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);

		if (extrasEnabled) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			// Create Header view container
			FrameLayout headerContainer = new FrameLayout(getContext());
			// Stays GONE until onRefreshing shows it for a non-empty list. The container is added
			// as a non-selectable list header.
			headerLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
			headerLayout.setVisibility(View.GONE);
			headerContainer.addView(headerLayout, lp);
			((ListView) getRefreshableView()).addHeaderView(headerContainer, null, false);

			// Create Footer view container
			footerLoadingFrame = new FrameLayout(getContext());
			footerLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
			footerLayout.setVisibility(View.GONE);
			// The footer frame is not added to the list here. The inner list adds it in
			// setAdapter, so it must exist before the adapter is set.
			footerLoadingFrame.addView(footerLayout, lp);
			
			// Scrolling while refreshing is turned on only if the layout did not set it
			// explicitly.
			if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
				setScrollingWhileRefreshingEnabled(true);
			}
		}
	}

	@Override
	public void onRefreshing(final boolean doScroll) {
		ListAdapter adapter = ((ListView) getRefreshableView()).getAdapter();

		// If we're not showing the Refreshing view, or the list is empty, the the header/footer views won't show so we use the
		// normal method.
		if (!extrasEnabled || !getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
			super.onRefreshing(doScroll);
			return;
		}

		// Passes false because the scroll is done below against the in-list layout instead.
		super.onRefreshing(false);

		LoadingLayout originalLoadingLayout, listViewLoadingLayout, oppositeListViewLoadingLayout;
		int selection, scrollToY;

		switch (getCurrentMode()) {
		case MANUAL_REFRESH_ONLY:
		case PULL_FROM_END:
			originalLoadingLayout = getFooterLayout();
			listViewLoadingLayout = footerLayout;
			oppositeListViewLoadingLayout = headerLayout;
			// getCount includes header and footer views, so the last position is the footer
			// container.
			selection = ((ListView) getRefreshableView()).getCount() - 1;
			// Shifts the scroll by the loading layout's size, so the in-list layout starts where
			// the outer layout was and the later smoothScrollTo(0) brings it into place.
			scrollToY = getScrollY() - getFooterSize();
			break;
		case PULL_FROM_START:
		default:
			originalLoadingLayout = getHeaderLayout();
			listViewLoadingLayout = headerLayout;
			oppositeListViewLoadingLayout = footerLayout;
			selection = 0;
			scrollToY = getScrollY() + getHeaderSize();
			break;
		}

		// Hide our original Loading View
		originalLoadingLayout.reset();
		// Only hidden, not removed: onReset shows it again.
		originalLoadingLayout.hideAllViews();

		// Hide the opposite end and show this end
		oppositeListViewLoadingLayout.setVisibility(View.GONE);
		listViewLoadingLayout.setVisibility(View.VISIBLE);

		// Show the ListView Loading View and set it to refresh.
		listViewLoadingLayout.refreshing();

		if (doScroll) {
			// We need to disable the automatic visibility changes for now
			disableLoadingLayoutVisibilityChanges();

			// We scroll slightly so that the ListView's header/footer is at the
			// same Y position as our normal header/footer
			setHeaderScroll(scrollToY);

			// Make sure the ListView is scrolled to show the loading
			// header/footer
			((ListView) getRefreshableView()).setSelection(selection);

			// Smooth scroll as normal
			smoothScrollTo(0);
		}
	}

	@Override
	protected void onReset() {
		// Swaps the in-list layout back to the original one before the base reset runs.
		LoadingLayout originalLoadingLayout;
		LoadingLayout listViewLoadingLayout;

		int scrollToHeight;
		int selection;
		boolean scrollLvToEdge;

		if (!extrasEnabled) {
			super.onReset();
			return;
		}

		switch (getCurrentMode()) {
		case MANUAL_REFRESH_ONLY:
		case PULL_FROM_END:
			originalLoadingLayout = getFooterLayout();
			listViewLoadingLayout = footerLayout;
			scrollToHeight = getFooterSize();
			selection = ((ListView) getRefreshableView()).getCount() - 1;
			// The list counts as at its edge when the last visible position is within one of the
			// last item. For example, with 20 rows the target is 19, and 18 or 19 qualifies.
			scrollLvToEdge = Math.abs(((ListView) getRefreshableView()).getLastVisiblePosition() - selection) <= 1;
			break;
		case PULL_FROM_START:
		default:
			originalLoadingLayout = getHeaderLayout();
			listViewLoadingLayout = headerLayout;
			scrollToHeight = -getHeaderSize();
			selection = 0;
			scrollLvToEdge = Math.abs(((ListView) getRefreshableView()).getFirstVisiblePosition() - selection) <= 1;
			break;
		}

		// If the ListView header loading layout is showing, then we need to
		// flip so that the original one is showing instead
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

			// Set our Original View to Visible
			originalLoadingLayout.showInvisibleViews();

			// Hide the ListView Header/Footer
			listViewLoadingLayout.setVisibility(View.GONE);

			/**
			 * Scroll so the View is at the same Y as the ListView
			 * header/footer, but only scroll if: we've pulled to refresh, it's
			 * positioned correctly
			 */
			if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
				((ListView) getRefreshableView()).setSelection(selection);
				setHeaderScroll(scrollToHeight);
			}
		}

		// Finally, call up to super
		super.onReset();
	}

}
