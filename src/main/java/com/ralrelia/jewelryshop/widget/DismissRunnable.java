package com.ralrelia.jewelryshop.widget;

final class DismissRunnable implements Runnable {
    final DialogDismissListener listener;

    DismissRunnable(DialogDismissListener dialogdismisslistener) {
	listener = dialogdismisslistener;
    }

    @Override
    public final void run() {
	try {
	    // Any exception from dismiss is dropped so the callback below still runs.
	    if (listener.owner.isShowing())
		listener.owner.dismiss();
	} catch (Exception exception) {
	}
	// The callback fires even if the popup was already closed or dismiss threw.
	if (listener.owner.shareCallback != null)
	    listener.owner.shareCallback.onConfirm();
    }
}
