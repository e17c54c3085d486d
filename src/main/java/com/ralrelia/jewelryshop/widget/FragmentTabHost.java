/*
 * Extends the support library's FragmentTabHost so that its saved state wraps the parent's state
 * together with the current tab's tag. Restoring unwraps the parent state first and then selects
 * that tab by its tag. Any state that is not this class's SavedState is handed straight to the
 * parent.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

/**
 * The support library's FragmentTabHost; its state also keeps the tag of the current tab.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.curTab = getCurrentTabTag();
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Runs after the parent's restore, so the tab picked by tag is applied on top of whatever
        // the parent restored.
        setCurrentTabByTag(savedState.curTab);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new FragmentTabHostStateCreator();
        String curTab;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Reads the tag at the same place writeToParcel puts it, right after the parent's
            // state.
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }
    }
}
