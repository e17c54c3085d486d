/*
 * A date field that takes no typed input: focusing or clicking it opens a date picker dialog built
 * in the constructor, and the chosen date is kept as yyyy-MM-dd text. formatDate and getDateValue
 * read that text back. setCancelButton and setOnDateSetListener store listeners for the picker's
 * cancel button and date callback.
 */
package com.dorrafen.www.frameworks.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatetimeEditText extends EditText {
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DatePickerDialog datePickerDialog;
    CancelListener cancelListener;
    DateSetListener dateSetListener;

    public DatetimeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Key input does not edit the text.
        setInputType(InputType.TYPE_NULL);
        // setShowSoftInputOnFocus is looked up by reflection; if that fails, the stack trace is
        // printed and the field keeps working without it.
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
            method.setAccessible(true);
            method.invoke(this, Boolean.valueOf(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        // The fully qualified name picks the top-level DateSetListener class, not the nested
        // interface of the same simple name. The picker starts on today's date, with
        // Calendar.MONTH zero-based as the dialog expects.
        this.datePickerDialog = new DatetimePickerDialog(this, getContext(), new com.dorrafen.www.frameworks.view.DateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // This must come after the dialog is created, since setCancelButton installs its button on
        // it; -2 and -1 are the negative and positive button slots.
        setCancelButton("取消", null);
        datePickerDialog.setButton(-1, "设置", new ConfirmClickListener(this));
        setOnFocusChangeListener(new FocusShowListener(this));
        setOnClickListener(new ShowPickerClickListener(this));
    }

    public final String formatDate(String pattern) throws ParseException {
        if (TextUtils.isEmpty(getText())) {
            return "";
        }
        // Parses the field with yyyy-MM-dd and reformats it, so pattern yyyyMMdd drops the dashes;
        // text in another form throws ParseException.
        return new SimpleDateFormat(pattern).format(this.dateFormat.parse(getText().toString()));
    }

    public final void showPicker() {
        if ((this.datePickerDialog != null) && (!this.datePickerDialog.isShowing())) {
            this.datePickerDialog.show();
        }
    }

    public final void setCancelButton(int resid, CancelListener listener) {
        setCancelButton(getContext().getString(resid), listener);
    }

    public final void setCancelButton(String text, CancelListener listener) {
        this.cancelListener = listener;
        datePickerDialog.setButton(-2, text, new ClearClickListener(this));
    }

    public Date getDateValue() throws ParseException {
        if (TextUtils.isEmpty(getText())) {
            return null;
        }
        return this.dateFormat.parse(getText().toString());
    }

    public void setOnDateSetListener(DateSetListener listener) {
        this.dateSetListener = listener;
    }

    public static abstract interface CancelListener {
        public abstract void onCancel();
    }

    public static abstract interface DateSetListener {
        public abstract void onDateSet(String value);
    }
}
