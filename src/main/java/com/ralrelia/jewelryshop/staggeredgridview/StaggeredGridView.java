package com.ralrelia.jewelryshop.staggeredgridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * A vertically scrolling grid of columns whose cells keep their own heights: each adapter item is
 * put into the column that is shortest at that moment. The cells are rebuilt whenever the adapter
 * reports a change; the empty view is shown while the adapter holds no item.
 */
public class StaggeredGridView extends ScrollView {
    private static final int DEFAULT_COLUMN_COUNT = 2;

    private final LinearLayout columnsLayout;
    private int columnCount = DEFAULT_COLUMN_COUNT;
    private ListAdapter adapter;
    private View emptyView;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }

        @Override
        public void onInvalidated() {
            layoutItems();
        }
    };

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(columnsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        createColumns();
    }

    private void createColumns() {
        columnsLayout.removeAllViews();
        for (int i = 0; i < columnCount; i++) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            columnsLayout.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setColumnCount(int count) {
        columnCount = Math.max(1, count);
        createColumns();
        layoutItems();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        layoutItems();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Number of cells laid out in all columns.
     */
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void layoutItems() {
        int[] heights = new int[columnCount];
        for (int i = 0; i < columnCount; i++) {
            ((LinearLayout) columnsLayout.getChildAt(i)).removeAllViews();
        }
        int count = getItemCount();
        int width = getWidth() > 0 ? getWidth() / columnCount : 0;
        for (int position = 0; position < count; position++) {
            int shortest = 0;
            for (int i = 1; i < columnCount; i++) {
                if (heights[i] < heights[shortest]) {
                    shortest = i;
                }
            }
            LinearLayout column = (LinearLayout) columnsLayout.getChildAt(shortest);
            View cell = adapter.getView(position, null, column);
            column.addView(cell);
            if (width > 0) {
                cell.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heights[shortest] += cell.getMeasuredHeight();
            } else {
                // Before the first layout no size is known: the count of cells stands in for it.
                heights[shortest] += 1;
            }
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        boolean empty = getItemCount() == 0;
        // The grid itself stays visible, so it can still be pulled while empty.
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True when the grid shows its first row at the top.
     */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * True when the grid is scrolled to its last row.
     */
    public boolean isAtBottom() {
        View content = getChildAt(0);
        return content == null || getScrollY() >= content.getHeight() - getHeight();
    }
}
