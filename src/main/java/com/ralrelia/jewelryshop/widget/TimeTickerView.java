/*
 * Shows a live countdown as text. startCountdown runs a CountDownTimer that ticks each second, and
 * each tick formats the remaining time as minutes and seconds, adding hours and days in front when
 * they are non-zero. The result can be wrapped in the wholeText template, with the time part
 * coloured by highlightColor. When the countdown ends, the RefreshListener is notified and the
 * countdown is cleared; detaching the view from the window also cancels it.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralrelia.jewelryshop.listener.RefreshListener;

public class TimeTickerView extends TextView {
	private TickerTimer timer;
	private int counter = 0;

	private long remainingMillis;

	private int state = 0;

	private String label = "";

	/**
	 * Format for the minutes and seconds; it takes exactly two arguments, in that order.
	 */
	protected String formatText = "%s分%s秒";

	/**
	 * Optional template with one %s, where the formatted time is inserted.
	 */
	protected String wholeText;
	/**
	 * Colour string for Color.parseColor, such as #FF0000; an empty value leaves the text
	 * uncoloured.
	 */
	protected String highlightColor;

	private RefreshListener timerListener;

	private Context context;

	private final class TickerTimer extends CountDownTimer {
		public TickerTimer(final long duration) {
			super(duration, 1000);
		}

		@Override
		public final void onFinish() {
			if (timerListener != null) {
				timerListener.onRefresh();
			}

			// Clears the timer reference and remaining time after the listener has run.
			cancelCountdown();
		}

		@Override
		public final void onTick(final long millisUntilFinished) {
			// remaining time in tenths of a second
			final long milliseconds = millisUntilFinished / 100;
			// With under 100 ms left, the tick leaves the current text unchanged.
			if (milliseconds <= 0) {
				return;
			}

			// With 90061000 ms left, milliseconds is 900610, which gives 1 day, 1 hour, 1 minute
			// and 1 second.
			final int days = (int) (milliseconds / (10 * 60 * 60 * 24));
			final int hours = (int) (milliseconds % (10 * 60 * 60 * 24)) / (10 * 60 * 60);
			final int minutes = (int) (milliseconds % (10 * 60 * 60)) / (10 * 60);
			final int seconds = (int) (milliseconds % (10 * 60)) / 10;

			String date = String.format(formatText, minutes, seconds);

			if (hours > 0) {
				date = String.format("%s小时%s", hours, date);
			}

			if (days > 0) {
				date = String.format("%s天%s", days, date);
			}

			SpannableString ss = null;
			if (!TextUtils.isEmpty(date)) {
				String mLabel = date;
				if (!TextUtils.isEmpty(wholeText)) {
					mLabel = String.format(wholeText, date);
				}
				ss = new SpannableString(mLabel);

				if (!TextUtils.isEmpty(highlightColor)) {
					// Only the first occurrence of the time text inside the template is
					// highlighted.
					int spanStart = mLabel.indexOf(date);
					int spanEnd = spanStart + date.length();

					ForegroundColorSpan colorSpan = new ForegroundColorSpan(
							Color.parseColor(highlightColor));
					ss.setSpan(colorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			setText(ss);
		}
	}

	public final void cancelCountdown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		remainingMillis = 0;
	}

	public final void startCountdown(final long countdownMillis) {
		// Any running timer is cancelled first, so a restart never leaves two timers updating the
		// text; a zero or negative duration starts nothing.
		if (timer != null) {
			timer.cancel();
		}

		remainingMillis = countdownMillis;

		if (remainingMillis > 0) {
			timer = new TickerTimer(remainingMillis);
			timer.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		cancelCountdown();
	}
	
	public void setFormatText(String formatText) {
		this.formatText = formatText;
	}
	
	public void setHighlightedColor(String color){
		this.highlightColor = color;
	}
	
	public TimeTickerView(Context context) {
		super(context);
		this.context = context;
	}

	public TimeTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public TimeTickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setTimerListener(RefreshListener listener) {
		this.timerListener = listener;
	}
	public void setWholeText(String text) {
		this.wholeText = text;
	}
}
