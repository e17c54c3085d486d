/*
 * Steps the indicator's fade: lowers the paint alpha, redraws, and reposts itself every 30 ms
 * while fading is enabled.
 */
package com.ralrelia.jewelryshop.widget;

final class FadeRunnable implements Runnable {
  final UnderlinePageIndicator indicator;

  FadeRunnable(final UnderlinePageIndicator indicator2) {
    indicator = indicator2;
  }

  @Override
  public final void run() {
    if (indicator.fadeEnabled) {
      // Alpha is clamped at 0, so alpha 20 with a step of 30 gives 0, which ends the loop.
      int alpha = Math.max(indicator.paint.getAlpha() - indicator.fadeStep, 0);
      indicator.paint.setAlpha(alpha);
      indicator.invalidate();
      if (alpha > 0) {
        indicator.postDelayed(this, 30);
      }
    }
  }
}
