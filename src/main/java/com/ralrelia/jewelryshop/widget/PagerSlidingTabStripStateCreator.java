/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip.SavedState from a Parcel and allocates
 * typed SavedState arrays for the framework.
 */
package com.ralrelia.jewelryshop.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class PagerSlidingTabStripStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new PagerSlidingTabStrip.SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int i) {
		return new PagerSlidingTabStrip.SavedState[i];
	}

}
