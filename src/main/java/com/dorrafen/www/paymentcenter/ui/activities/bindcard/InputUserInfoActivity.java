/*
 * Collects the cardholder's identity details and returns them to the caller as a BindCardUserInfo.
 * start passes a known name, certificate number, validity date and mobile, which onCreate
 * prefills, also filling address and gender from IdCardParser's reading of the certificate number.
 * The long-term check box and the date field share one text: checking it writes the long-term
 * string, and onClick skips the expiry check when the text equals that string. onClick validates,
 * builds the BindCardUserInfo from every field, caches it under r_current_bind_card_user_info and
 * returns it as the bindCardUserInfo extra with RESULT_OK.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.utils.IdCardParser;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.view.CusEditText;
import com.dorrafen.www.frameworks.view.DatetimeEditText;
import com.dorrafen.www.frameworks.view.ShowDialogTextView;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ArrayIds;
import com.dorrafen.www.paymentcenter.ResourceIds.LayoutIds;
import com.dorrafen.www.paymentcenter.ResourceIds.StringIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ViewIds;
import com.dorrafen.www.paymentcenter.entities.BindCardUserInfo;

import java.text.ParseException;
import java.util.Date;

public class InputUserInfoActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Opens the screen for result with request code 11; a null or empty argument leaves its field
     * blank.
     */
    public static void start(Activity context, String realName, String certNo, String mobile,
                             String certValidDate){
        Intent intent = new Intent(context, InputUserInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("realName", realName);
        intent.putExtra("certNo", certNo);
        intent.putExtra("certValidDate", certValidDate);
        intent.putExtra("mobile", mobile);
        context.startActivityForResult(intent, 11);
    }

    /**
     * Hold the start extras only until onCreate copies them into the views.
     */
    private String realName;
    private String certNo;
    private String mobile;
    private String certValidDate;

    CusEditText realNameEdit;

    ShowDialogTextView genderView;

    ShowDialogTextView countryView;

    ShowDialogTextView certTypeView;

    CusEditText certNoEdit;

    DatetimeEditText certValidDateEdit;

    CheckBox longTermCheckBox;

    CusEditText addressEdit;

    CusEditText phoneEdit;

    ShowDialogTextView professionView;

    Button okButton;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking writes the long-term string that onClick compares against; unchecking clears
        // the field, so a date must be picked again.
        if(isChecked){
            certValidDateEdit.setText(StringIds.paymentcenter_longTimeValid);
        }else{
            certValidDateEdit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // The name and certificate number fields validate themselves and give their own feedback;
        // a failure ends the click.
        if(!realNameEdit.validate() || !certNoEdit.validate()){
            return;
        }
        // An empty date field, with neither a picked date nor long-term, blocks submission.
        if(TextUtils.isEmpty(certValidDateEdit.getText())){
            ToastUtils.showToast(this, "请选择证件期限");
            return;
        }
        // This text, a date or the long-term string, is what gets stored as certValidDate.
        String certValidDate = certValidDateEdit.getText()
                .toString();
        if(!getString(StringIds.paymentcenter_longTimeValid).equals(certValidDate)) {
            //当不是长期时才判断，否则就不需要判断了
            try {
                Date certValidDateToCheck = certValidDateEdit.getDateValue();
                Date now = new Date();
                // Only a date before the current moment is rejected; a later date passes.
                if (certValidDateToCheck.before(now)) {
                    ToastUtils.showToast(this, "身份证日期已过期");
                    return;
                }
            } catch (ParseException e) {
                logger.log(e);
                ToastUtils.showToast(this, "证件期限错误");
                return;
            }
        }

        // Gender, country, certificate type and profession are read from the selector views; the
        // rest comes from text fields.
        BindCardUserInfo bindCardUserInfo = new BindCardUserInfo();
        bindCardUserInfo.setRealName(realNameEdit.getText().toString());
        bindCardUserInfo.setGender(genderView.getValue());
        bindCardUserInfo.setCountry(countryView.getValue());
        bindCardUserInfo.setCertType(certTypeView.getValue());
        bindCardUserInfo.setCertNo(certNoEdit.getText().toString());
        bindCardUserInfo.setCertValidDate(certValidDate);
        bindCardUserInfo.setAddress(addressEdit.getText().toString());
        bindCardUserInfo.setPhone(phoneEdit.getText().toString());
        bindCardUserInfo.setProfession(professionView.getValue());

        // The same object is both cached and put into the result intent.
        CacheManager.getInstance().put("r_current_bind_card_user_info", bindCardUserInfo);

        Intent resultIntent = new Intent();
        // Putting it in an extra requires BindCardUserInfo to be Serializable or Parcelable.
        resultIntent.putExtra("bindCardUserInfo", bindCardUserInfo);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.paymentcenter_bindcard_inputuserinfo_activity);

        // getExtras is null when the intent carries no extras, so each key is checked before it is
        // read.
        Bundle params = getIntent().getExtras();

        if(params != null && params.containsKey("realName")){
            this.realName = params.getString("realName");
        }
        if(params != null && params.containsKey("certNo")){
            this.certNo = params.getString("certNo");
        }
        if(params != null && params.containsKey("certValidDate")){
            this.certValidDate = params.getString("certValidDate");
        }
        if(params != null && params.containsKey("mobile")){
            this.mobile = params.getString("mobile");
        }

        realNameEdit = (CusEditText)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_realName_cet);
        genderView = (ShowDialogTextView)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_female_sdtv);
        countryView = (ShowDialogTextView)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_country_sdtv);
        certTypeView = (ShowDialogTextView)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_certType_sdtv);
        certNoEdit = (CusEditText)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_certNo_cet);
        certValidDateEdit = (DatetimeEditText)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_certValidDate_det);
        longTermCheckBox = (CheckBox)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_certValidDateLong_cb);
        addressEdit = (CusEditText)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_address_cet);
        phoneEdit = (CusEditText)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_phone_cet);
        professionView = (ShowDialogTextView)findView(ViewIds.paymentcenter_bindcard_inputuserinfo_activity_profession_sdtv);

        okButton = (Button)findView(ViewIds.paymentcenter_ok_btn);
        okButton.setOnClickListener(this);
        longTermCheckBox.setOnCheckedChangeListener(this);
        // The picker's cancel button is relabelled as clear and handled by
        // InputUserInfoClearListener.
        certValidDateEdit.setOnDateSetListener(new InputUserInfoDateListener(InputUserInfoActivity.this));
        certValidDateEdit.setCancelButton(StringIds.paymentcenter_clear, new InputUserInfoClearListener(InputUserInfoActivity.this));

        // Each selector gets a text array, a value array and a label.
        genderView.init(ArrayIds.paymentcenter_femal_text, ArrayIds.paymentcenter_femal_value,
                getString(StringIds.paymentcenter_bindcard_inputuserinfo_activity_female_label));
        countryView.init(ArrayIds.paymentcenter_country_text, ArrayIds.paymentcenter_country_value,
                getString(StringIds.paymentcenter_bindcard_inputuserinfo_activity_country_label));
        certTypeView.init(ArrayIds.paymentcenter_certType_text, ArrayIds.paymentcenter_certType_value,
                getString(StringIds.paymentcenter_bindcard_inputuserinfo_activity_certType_label));
        professionView.init(ArrayIds.paymentcenter_profession_text, ArrayIds.paymentcenter_profession_value,
                getString(StringIds.paymentcenter_bindcard_inputuserinfo_activity_profession_label));

        if(!TextUtils.isEmpty(realName)){
            realNameEdit.setText(realName);
        }
        if(!TextUtils.isEmpty(certNo)){
            certNoEdit.setText(certNo);
            // A parse failure is only logged; the certificate number stays filled in while address
            // and gender keep whatever was set before the failure.
            try {
                IdCardParser.Info info = IdCardParser.parse(certNo);
                addressEdit.setText(info.getAddress());

                // Reads the same value array given to genderView.init, so an index found here
                // addresses the same entry in the view.
                String[] genders = getResources()
                        .getStringArray(ResourceIds.ArrayIds.paymentcenter_femal_value);
                // Stays 0 when no entry matches the parsed gender; if the third entry matches,
                // index 2 is selected and the loop stops.
                int position = 0;
                POSITION:for(int i=0, len=genders.length; i<len; i++){
                    String gender = genders[i];
                    if(gender == null){
                        continue POSITION;
                    }
                    if(gender.equals(info.getGender())){
                        position = i;
                        break POSITION;
                    }
                }

                genderView.setSelection(position);

            } catch (Exception e) {
                logger.log(e);
            }
        }
        if(!TextUtils.isEmpty(certValidDate)){
            // The listener is already registered, so setChecked fires onCheckedChanged when the
            // state changes, and the explicit setText writes the same long-term string again.
            if(getString(StringIds.paymentcenter_longTimeValid).equals(certValidDate)){
                longTermCheckBox.setChecked(true);
                certValidDateEdit.setText(getString(StringIds.paymentcenter_longTimeValid));
            }else{
                // Unchecking fires the listener only if the box was checked, which would clear the
                // field; the date is written afterwards so it is kept.
                longTermCheckBox.setChecked(false);
                certValidDateEdit.setText(certValidDate);
            }

        }
        if(!TextUtils.isEmpty(mobile)){
            phoneEdit.setText(mobile);
        }

    }
}
