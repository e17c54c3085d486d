package com.ralrelia.jewelryshop.fragment;

/**
 * Runs the fragment's updateUi when executed.
 */
final class RegistrationRunnable implements Runnable {
  final RegistrationFragment fragment;

  RegistrationRunnable(RegistrationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
      fragment.updateUi();
  }
}
