/*
 * Parcelable creator that rebuilds CirclePageIndicator.SavedState from a Parcel and allocates
 * typed SavedState arrays for the framework.
 */
package com.ralrelia.jewelryshop.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class CirclePageIndicatorStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new CirclePageIndicator.SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int i) {
		return new CirclePageIndicator.SavedState[i];
	}


}
