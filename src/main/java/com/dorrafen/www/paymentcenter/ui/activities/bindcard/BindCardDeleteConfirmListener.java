/*
 * Dialog button handler that closes the dialog and then asks BindCardsListFragment to make the
 * card fixed at construction the default, through setDefaultCard.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

import com.dorrafen.www.paymentcenter.entities.BindCard;

final class BindCardDeleteConfirmListener implements DialogInterface.OnClickListener {

    final BindCard        bindCard;
    final BindCardsListFragment fragment;

    BindCardDeleteConfirmListener(BindCardsListFragment fragment, BindCard bindCard) {
        this.fragment = fragment;
        this.bindCard = bindCard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.setDefaultCard(bindCard);
    }

}
