/*
 * Opens the panic-buying screen for the owning SlideCardGroup, passing its type as the int extra
 * "type"; the inflater supplies the context.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;

final class SlideMoreClickListener implements View.OnClickListener {

    final SlideCardGroup owner;
    final LayoutInflater inflater;

    SlideMoreClickListener(SlideCardGroup owner, LayoutInflater inflater) {
        this.owner = owner;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Bundle data = new Bundle();
        data.putInt("type", owner.type);
        Navigator.openPanicBuying(inflater.getContext(), data);
    }
}
