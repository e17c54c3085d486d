package com.ralrelia.jewelryshop.fragment;

import android.os.CountDownTimer;

import com.ralrelia.jewelryshop.helper.StringUtils;

/**
 * Countdown for the product promotion that shows the time left every second as days, hours,
 * minutes and seconds, then re-enables buying when it ends.
 */
final class ProductDetailRemainTimeTimer extends CountDownTimer {

    final ProductDetailFragment fragment;

    ProductDetailRemainTimeTimer(ProductDetailFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // after remain time end, enable buy button
        fragment.enableBuy();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // remaining time in tenths of a second
        long millis = millisUntilFinished / 100;
        // Below 100 ms the value is 0, so the final partial tick leaves the text as it was.
        if (millis > 0) {
            // The units are tenths: a day is 864000, an hour 36000, a minute 600 and a second 10.
            // 90061000 ms gives 900610, which is 1 day, 1 hour, 1 minute and 1 second.
            int day = (int) (millis / 864000);
            int hour = (int) (millis % 864000 / 36000);
            int minute = (int) (millis % 36000 / 600);
            int second = (int) (millis % 600 / 10);
            // The four values are each padded to two digits by formatTwoDigits and placed into the
            // fixed message in order.
            fragment.remainTimeText.setText(String.format("\u6d3b\u52a8\u65f6\u95f4\u8fd8\u5269  %s\u5929%s\u5c0f\u65f6%s\u5206\u949f%s\u79d2",
                    StringUtils.formatTwoDigits(day), StringUtils.formatTwoDigits(hour),
                    StringUtils.formatTwoDigits(minute), StringUtils.formatTwoDigits(second)));
        }
    }
}
