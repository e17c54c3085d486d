package com.ralrelia.jewelryshop.easemob.model;

/**
 * A reminder badge: which reminder it is (see model.ReminderId) and how many unread items it
 * counts. refresh()/update() decide from the count whether the badge is shown.
 */
public class Reminder {
    private final int reminderId;
    private int count;
    private boolean visible;

    public Reminder(int reminderId) {
        this.reminderId = reminderId;
    }

    public int getReminderId() {
        return reminderId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Shows the badge while the count is above 0. */
    public void refresh() {
        visible = count > 0;
    }

    public void update() {
        refresh();
    }
}
