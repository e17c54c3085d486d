/*
 * Asks for the current payment password before card binding continues. The next button sends the
 * encrypted password with the cached partnerUserId to mpayPFVerifyPwd through
 * PasswordValidationCallback. openInputCardNo is the public step that opens card number entry with
 * the stored bindCardType. The forget-password link goes to ForgetPasswordActivity when the cache
 * holds a non-empty bound card list, or to the forget flow of InputCardNoActivity otherwise.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.view.CusEditText;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.VerifyPwdParams;
import com.dorrafen.www.paymentcenter.util.SecretEncryptUtils;

import java.util.List;

/**
 * 密码验证
 */

public class ValidPasswordActivity extends BaseActivity implements View.OnClickListener {
    CusEditText passwordEdit;
    Button nextButton;
    TextView forgetPasswordText;
    /**
     * Read in onCreate, with a default of 2 when the extra is missing.
     */
    private int bindCardType;

    /**
     * Started for result under request code 21, the same code this class checks in
     * onActivityResult.
     */
    public static void start(Activity activity, int bindCardType) {
        Intent intent = new Intent(activity, ValidPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bindCardType", bindCardType);

        activity.startActivityForResult(intent, 21);
    }

    public final void openInputCardNo() {
        InputCardNoActivity.start(this, bindCardType, false);
    }

    /**
     * Request code 21 with RESULT_OK maps bindCardType 1 or 2 to RESULT_OK and any other value to
     * RESULT_CANCELED. finish runs for every returned result, so this screen closes whenever a
     * child returns, even when no result is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (21 == requestCode && RESULT_OK == resultCode) {
            if (1 == bindCardType) {
                setResult(RESULT_OK);
            } else if (2 == bindCardType) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == nextButton.getId()) {
            if (!passwordEdit.validate()) {
                return;
            }

            // Null when the cache holds no partnerUserId; the request is still sent.
            String partnerUserId = (String) CacheManager
                    .getInstance().get("r_current_partnerUserId");
            String payPassword = SecretEncryptUtils.encryptWithSecret(passwordEdit.getText().toString());
            VerifyPwdParams params = new VerifyPwdParams();
            params.setPartnerUserId(partnerUserId);
            params.setPayPassword(payPassword);
            new ServiceRequest.Builder<ItemProvider>()
                    .setServiceName("mpayPFVerifyPwd")
                    .setResponseType(ItemProvider.class)
                    .setCallback(new PasswordValidationCallback(this))
                    .execute(params);
        } else if (view.getId() == forgetPasswordText.getId()) {
            // A missing cache entry counts the same as an empty card list.
            List cards = (List) CacheManager.getInstance().get("r_current_bindCardList");
            boolean hasBindCard = cards != null && !cards.isEmpty();
            if (hasBindCard) {
                ForgetPasswordActivity.start(this, null);
            } else {
                InputCardNoActivity.startForForget(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.paymentcenter_bindcard_validpassword_activity);
        passwordEdit = (CusEditText) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_validpassword_activity_password_pge);
        nextButton = (Button) findView(ResourceIds.ViewIds.paymentcenter_next_btn);
        forgetPasswordText = (TextView) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_validpassword_activity_forget_tv);

        nextButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        bindCardType = getIntent().getIntExtra("bindCardType", 2);
    }
}
