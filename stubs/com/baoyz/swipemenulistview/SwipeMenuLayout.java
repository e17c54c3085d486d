package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Part of the replacement for the baoyz swipe-menu list (not served by a registry): a row of the
 * list, the adapter's own row view followed by its menu. The menu is hidden until the row is
 * swiped open; a click on one of its buttons goes to the list's menu item listener.
 */
public class SwipeMenuLayout extends LinearLayout {

    private final SwipeMenuListView listView;
    private final SwipeMenu menu;
    private final LinearLayout menuView;
    private View contentView;
    private int position;

    SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        this.listView = listView;
        this.menu = menu;
        setOrientation(HORIZONTAL);
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            menuView.addView(createButton(items.get(i), i),
                    new LinearLayout.LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
        }
        menuView.setVisibility(GONE);
        setContentView(contentView);
        addView(menuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private TextView createButton(SwipeMenuItem item, final int index) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setText(item.getTitle());
        if (item.getTitleSize() > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        }
        button.setTextColor(item.getTitleColor());
        button.setBackground(item.getBackground());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.onMenuItemClick(SwipeMenuLayout.this, index);
            }
        });
        return button;
    }

    /** Puts the adapter's row view in front of the menu, replacing the previous one. */
    final void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public int getPosition() {
        return position;
    }

    final void setPosition(int position) {
        this.position = position;
    }

    public boolean isOpen() {
        return menuView.getVisibility() == VISIBLE;
    }

    /** Shows the menu; a row with an empty menu stays closed. */
    public void openMenu() {
        if (menuView.getChildCount() > 0) {
            menuView.setVisibility(VISIBLE);
        }
    }

    public void smoothCloseMenu() {
        menuView.setVisibility(GONE);
    }
}
