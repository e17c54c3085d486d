package com.ralrelia.jewelryshop.fragment;

/**
 * Runnable that hands a note string to the fragment's updateActionButtons, which uses it to set up
 * the action buttons.
 */
final class OrderDetailNoteRunnable implements Runnable {
    final OrderDetailFragment fragment;
    final String note;

    OrderDetailNoteRunnable(OrderDetailFragment fragment, String note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public void run() {
        fragment.updateActionButtons(note);
    }
}
