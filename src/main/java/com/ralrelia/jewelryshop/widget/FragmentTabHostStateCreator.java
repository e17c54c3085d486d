/*
 * Parcelable creator that rebuilds FragmentTabHost.SavedState from a Parcel and allocates typed
 * SavedState arrays for the framework.
 */
package com.ralrelia.jewelryshop.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentTabHostStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new FragmentTabHost.SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int i) {
		return new FragmentTabHost.SavedState[i];
	}

}
