/*
 * Rebuilds UnderlinePageIndicator.SavedState objects from a Parcel and makes typed arrays of them,
 * as Android's Parcelable restore path requires.
 */
package com.ralrelia.jewelryshop.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(final Parcel in) {
    return new UnderlinePageIndicator.SavedState(in, (byte) 0);
  }

  @Override
  public final Object[] newArray(final int size) {
    return new UnderlinePageIndicator.SavedState[size];
  }
}
