/*
 * Drives the remaining-time label of a promotion row. Each one-second tick rewrites the text
 * through the holder that the PromotionItemView bound last. When the countdown ends, it asks that
 * view's listener to refresh.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.CountDownTimer;

import com.ralrelia.jewelryshop.helper.StringUtils;

final class PromotionCountDownTimer extends CountDownTimer {

    final PromotionItemView outer;

    PromotionCountDownTimer(PromotionItemView outer, long millisInFuture) {
        super(millisInFuture, 1000);
        this.outer = outer;
    }

    @Override
    public final void onFinish() {
        if (outer.listener != null) {
            outer.listener.onRefresh();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Works in tenths of a second: 864000 per day, 36000 per hour, 600 per minute and 10 per
        // second. For example, 90061000 ms gives r 900610, which splits into 1 day, 1 hour, 1
        // minute and 1 second. Below 100 ms r is 0 and the label is left as it is.
        long r = millisUntilFinished / 100;
        if (r > 0) {
            int day = (int) (r / 864000);
            int hour = (int) (r % 864000 / 36000);
            int min = (int) (r % 36000 / 600);
            int sec = (int) (r % 600 / 10);
            String countdown = String.format("活动时间还剩  %s天%s小时%s分钟%s秒",
                    StringUtils.formatTwoDigits(day),
                    StringUtils.formatTwoDigits(hour),
                    StringUtils.formatTwoDigits(min),
                    StringUtils.formatTwoDigits(sec));
            outer.holder.remainTime.setText(countdown);
        }
    }
}
