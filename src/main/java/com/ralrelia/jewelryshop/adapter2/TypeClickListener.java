/*
 * Opens the panic-buying screen, passing the SlideProductItem's position as the type int.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;

final class TypeClickListener implements View.OnClickListener {
	final SlideProductItem item;
	final LayoutInflater inflater;

	TypeClickListener(SlideProductItem adapter, LayoutInflater inflater) {
		this.item = adapter;
		this.inflater = inflater;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		// position is read from the item at tap time.
		bundle.putInt("type", item.position);
		Navigator.openPanicBuying(inflater.getContext(), bundle);
	}
}
