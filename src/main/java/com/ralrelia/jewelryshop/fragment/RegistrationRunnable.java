package com.ralrelia.jewelryshop.fragment;

/**
 * Shows the fragment's code-sent dialog when executed.
 */
final class RegistrationRunnable implements Runnable {
  final RegistrationFragment fragment;

  RegistrationRunnable(RegistrationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
      fragment.showConfirmDialog();
  }
}
