/*
 * A text field that checks its own content in validate(): an optional non-empty rule and up to two
 * regular expressions, each with its own message, all set from XML attributes or setters. Checks
 * stop at the first failure, which shows one toast and returns false. With no rules set, as after
 * the one-argument constructor, validate always returns true.
 */
package com.dorrafen.www.frameworks.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.ResourceIds;

public class CusEditText extends EditText {
    private String describeName;
    private boolean notEmpty;
    private String regular1;
    private String regular1Message;
    private String regular2;
    private String regular2Message;

    public CusEditText(Context context) {
        super(context);
    }

    public CusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.CusEditText);
        try {
            setDescribeName(a.getString(ResourceIds.StyleableIds.CusEditText_describeName));
            setNotEmpty(a.getBoolean(ResourceIds.StyleableIds.CusEditText_notEmpty, false));
            setRegular1(a.getString(ResourceIds.StyleableIds.CusEditText_regular1));
            setRegular1Message(a.getString(ResourceIds.StyleableIds.CusEditText_regular1Message));
            setRegular2(a.getString(ResourceIds.StyleableIds.CusEditText_regular2));
            setRegular2Message(a.getString(ResourceIds.StyleableIds.CusEditText_regular2Message));
        } finally {
            a.recycle();
        }
    }

    private void showError(String str) {
        // A null or empty message falls back to the built-in prompt with describeName filled in; a
        // null describeName prints as null.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(this.getContext(), String.format("请输入正确的%s", this.describeName));
        } else {
            ToastUtils.showToast(this.getContext(), str);
        }
    }

    public final boolean validate() {
        if ((this.notEmpty) && (TextUtils.isEmpty(this.getText()))) {
            showError(null);
        } else if (((this.notEmpty) || (!TextUtils.isEmpty(this.getText())))) {
            String text = this.getText().toString();
            // matches needs the whole text to match: with regular1 set to \d{6}, the text 12345
            // fails and shows regular1Message.
            if ((!TextUtils.isEmpty(this.regular1)) && (!text.matches(this.regular1))) {
                showError(this.regular1Message);
            } else if ((!TextUtils.isEmpty(this.regular2)) && (!text.matches(this.regular2))) {
                showError(this.regular2Message);
            } else {
                return true;
            }
        } else {
            return true;
        }

        // Reached only after a toast has been shown.
        return false;
    }

    public void setDescribeName(String describeName) {
        this.describeName = describeName;
    }

    public void setNotEmpty(boolean notEmpty) {
        this.notEmpty = notEmpty;
    }

    public void setRegular1(String regular1) {
        this.regular1 = regular1;
    }

    public void setRegular1Message(String regular1Message) {
        this.regular1Message = regular1Message;
    }

    public void setRegular2(String regular2) {
        this.regular2 = regular2;
    }

    public void setRegular2Message(String regular2Message) {
        this.regular2Message = regular2Message;
    }
}
