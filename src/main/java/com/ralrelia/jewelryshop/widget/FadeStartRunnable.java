/*
 * Starts the indicator's fade loop by posting its fadeRunnable, but only while fading is enabled.
 */
package com.ralrelia.jewelryshop.widget;

final class FadeStartRunnable implements Runnable {
  final UnderlinePageIndicator indicator;

  FadeStartRunnable(final UnderlinePageIndicator indicator2) {
    indicator = indicator2;
  }

  @Override
  public final void run() {
    if (indicator.fadeEnabled) {
      indicator.post(indicator.fadeRunnable);
    }
  }
}
