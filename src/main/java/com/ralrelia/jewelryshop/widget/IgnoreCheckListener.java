/*
 * Persists the update dialog's don't-remind checkbox. Every check change writes the new state as a
 * boolean under IS_IGNORE_UPDATE in PreferenceStore, whether the box was checked or cleared.
 */
package com.ralrelia.jewelryshop.widget;

import android.widget.CompoundButton;

import com.ralrelia.jewelryshop.storage.PreferenceStore;

/**
 * 不在提示监听
 *
 */
final class IgnoreCheckListener implements CompoundButton.OnCheckedChangeListener {

	final UpdateDialog owner;
	
	IgnoreCheckListener(UpdateDialog owner){
		this.owner = owner;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceStore.putBoolean("IS_IGNORE_UPDATE", isChecked);
	}

}
