/*
 * Click listener on the registration screen that opens the terms-of-service fragment inside a
 * common fragment activity, passing no extra arguments.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;

final class RegistrationTermsClickListener implements View.OnClickListener {
  final RegistrationFragment fragment;

  RegistrationTermsClickListener(RegistrationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CommonFragmentActivity.start(this.fragment.getActivity(),
            TermOfServiceFragment.class.getName(), null);
  }
}
