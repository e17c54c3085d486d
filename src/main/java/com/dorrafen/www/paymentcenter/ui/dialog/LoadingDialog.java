/*
 * Dialog with a title, a content line and an animated loading image, built through the nested
 * Builder. Set the texts first; create then inflates the layout, fills it, starts the frame
 * animation and returns the dialog without showing it.
 */
package com.dorrafen.www.paymentcenter.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.www.paymentcenter.R;

public final class LoadingDialog extends Dialog {

    public  LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static final class Builder {
        private Context context;

        private String title;

        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 创建对话框
         */
        public final LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context,
                    R.style.paymentcenter_custom_dialog_dialogStyle);
            // Inflated with no parent, so the layout attributes on the root element of the layout
            // are ignored.
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.paymentcenter_loading_dialog, null);

            TextView toast_title = (TextView)layout.findViewById(R.id.toast_title);
            // Both texts are copied when create runs, so setting them later does not change a
            // dialog already built; an unset value shows as empty text.
            toast_title.setText(title);

            TextView toast_content = (TextView)layout.findViewById(R.id.toast_content);
            toast_content.setText(content);

            ImageView toast_img1 = (ImageView) layout.findViewById(R.id.toast_img1);

            toast_img1.setImageResource(R.drawable.paymentcenter_anim_loading1);

            // The drawable must be an animation-list, or this cast throws; the animation starts
            // here, before the dialog is shown.
            AnimationDrawable animationDrawable1 =(AnimationDrawable)toast_img1.getDrawable();
            animationDrawable1.start();

            dialog.setContentView(layout);
            return dialog;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setContent(String content) {
            this.content = content;
        }

    }
}
