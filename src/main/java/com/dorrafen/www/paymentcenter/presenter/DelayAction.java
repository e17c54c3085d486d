/*
 * Runs as an RxJava subscribe action and blocks the calling thread for 2000 ms before the request
 * proceeds; an interruption is printed and ends the wait early.
 */
package com.dorrafen.www.paymentcenter.presenter;

import rx.functions.Action0;

final class DelayAction implements Action0 {

  final PaymentPresenter presenter;

  DelayAction(PaymentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    try {
      Thread.sleep(2000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
