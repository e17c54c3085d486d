/*
 * On click, builds a CustomDialog on BindCardResultActivity with a title, a message, and an OK
 * button whose listener only dismisses it.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.text.Html;
import android.view.View;

import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.paymentcenter.ResourceIds.StringIds;

final class BindCardResultMessageClickListener implements View.OnClickListener {

    final BindCardResultActivity activity;

    BindCardResultMessageClickListener(BindCardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle(StringIds.paymentcenter_bindcard_bindcardresult_activity_message_title);
        // String.format fills the template's placeholder with the activity's userName;
        // Html.fromHtml then turns the tags into styled text.
        builder.setMessage(Html.fromHtml(String.format(
                activity.getString(StringIds.paymentcenter_bindcard_bindcardresult_activity_message),
                activity.userName)));
        builder.setPositiveButton(StringIds.paymentcenter_ok,
                new BindCardResultOkListener(this));

        builder.create().show();
    }

}
