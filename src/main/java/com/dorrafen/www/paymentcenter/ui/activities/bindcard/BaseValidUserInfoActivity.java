/*
 * Shared base for the screen where the user enters card and identity details to bind a card.
 * onCreate inflates one layout and binds its views into package-private fields; submit,
 * validateInput and toggleCardDetail are left to subclasses. showCardInfo writes a one-line
 * summary of a given card and shows the CVV2 and expiry section only when
 * BindCardUtils.isCmbCreditCard returns true for it. Tapping the notice icon opens a two-button
 * dialog that is built once and reused. The next button calls submit, the card row calls
 * toggleCardDetail, and the protocol text opens the agreement page in WebviewActivity. Checkbox
 * and date events go to separate listener classes, each constructed with this activity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.frameworks.view.CusEditText;
import com.dorrafen.www.frameworks.view.DatetimeEditText;
import com.dorrafen.www.paymentcenter.R;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.ui.activities.WebviewActivity;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

/**
 * Every view field stays null until this class's onCreate has run, so subclasses must not touch
 * them before calling it.
 */
public abstract class BaseValidUserInfoActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Row showing the chosen card; it is registered with onClick, and a tap calls
     * toggleCardDetail.
     */
    LinearLayout cardContainer;

    /**
     * 需要设置为卡的说明信息的TextView
     */
    TextView cardText;

    /**
     * 根据银行卡来显示的cvv2和有效期的部分
     */
    LinearLayout cardMoreContainer;

    /**
     * 需要设置为cvv2的TextView
     */
    CusEditText cvv2Input;

    /**
     * 需要设置为有效期说明的TextView
     */
    CusEditText validDateInput;

    /**
     * 信息完善的部分
     */
    LinearLayout userInfoDetailContainer;

    /**
     * 需要显示为用户真实姓名的TextView
     */
    TextView realNameText;

    LinearLayout userInfoInputContainer;

    /**
     * 需要填写用户真实姓名的EditText
     */
    CusEditText realNameInput;

    /**
     * Tapping this icon opens the dialog held in noticeDialog.
     */
    ImageView noticeIcon;

    /**
     * 需要填写银行卡的EditText
     */
    CusEditText cardNoInput;

    /**
     * 需要填写银行预留手机号的EditText
     */
    CusEditText mobileInput;

    LinearLayout certValidDateContainer;

    /**
     * 需要填写证件有效期的EditText
     */
    DatetimeEditText certValidDateInput;

    /**
     * 需要设定长期有效的CheckBox
     */
    CheckBox certValidDateLongCheck;

    /**
     * 需要用户同意的CheckBox
     */
    CheckBox agreementCheck;

    LinearLayout protocolContainer;

    /**
     * 需要设置为协议说明的TextView
     */
    TextView protocolText;

    /**
     * 下一步的Button
     */
    Button nextButton;

    /**
     * Null until the first tap on noticeIcon; after that the same dialog is reused.
     */
    private Dialog noticeDialog;

    /**
     * A null card leaves the views as they were. Otherwise the format puts the bank name, three
     * spaces, the type name and then the lastFourDigits value after a label inside parentheses.
     * With bank B, a type name T and digits 1234, the line reads B   T(尾号  1234).
     */
    public final void showCardInfo(BindCard card) {
        if (card != null) {
            String bankCode = card.getBankCode();
            String bankName = card.getBankName();
            String cardType = card.getCardType();
            String cardNo = card.getCardNo();
            cardText.setText(String.format("%s   %s(尾号  %s)", bankName,
                    BindCardUtils.cardTypeName(cardType),
                    BindCardUtils.lastFourDigits(cardNo)));
            // Visibility is set in both branches, so a later call for a different card also hides
            // the section again when it no longer applies.
            if (BindCardUtils.isCmbCreditCard(bankCode, cardType)) {
                cardMoreContainer.setVisibility(View.VISIBLE);
            } else {
                cardMoreContainer.setVisibility(View.GONE);
            }
        }
    }

    public abstract void submit();

    public abstract void validateInput();

    public abstract void toggleCardDetail();

    /**
     * Dispatches on view id, so the four clickable views need distinct ids; a view matching none
     * of them does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == noticeIcon.getId()) {
            // The dialog and its two button listeners are created once per activity instance, on
            // the first tap.
            if (noticeDialog == null) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(R.string.paymentcenter_notice);
                builder.setMessage(R.string.paymentcenter_fixuserinfo_notice);
                builder.setNegativeButton(R.string.paymentcenter_afterSay,
                        new BaseDismissDialogListener(this));
                builder.setPositiveButton(R.string.paymentcenter_fixInfo,
                        new BaseConfirmDialogListener(this));
                noticeDialog = builder.create();
            }
            if (!noticeDialog.isShowing()) {
                noticeDialog.show();
            }
        } else if (view.getId() == nextButton.getId()) {
            submit();
        } else if (view.getId() == cardContainer.getId()) {
            toggleCardDetail();
        } else if (view.getId() == protocolText.getId()) {
            // The agreement is a page bundled in the app's assets, opened with a fixed title
            // through WebviewActivity.start.
            String title = "协议内容";
            String url = "file:///android_asset/zftpro.htm";
            WebviewActivity.start(this, title, url);
        }
    }

    /**
     * The layout must be set before the lookups. Click listeners are attached only after all views
     * are bound, because onClick reads the ids of noticeIcon, nextButton, cardContainer and
     * protocolText.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentcenter_bindcard_validuserinfo_activity);

        cardContainer = (LinearLayout) this.findViewById(R.id.paymentcenter_bindcard_validuserinfo_activity_cardContainer_ll);
        cardText = (TextView) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_card_tv);
        cardMoreContainer = (LinearLayout) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_cardMoreContainer_ll);
        cvv2Input = (CusEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_cvv2_cet);
        validDateInput = (CusEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_validDate_cet);

        userInfoDetailContainer = (LinearLayout) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_userInfoDetailContainer_ll);
        realNameText = (TextView) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_realName_tv);
        userInfoInputContainer = (LinearLayout) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_userInfoInputContainer_ll);
        realNameInput = (CusEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_realName_cet);
        noticeIcon = (ImageView) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_notice_iv);
        cardNoInput = (CusEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_cardNo_cet);
        mobileInput = (CusEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_mobile_cet);

        certValidDateContainer = (LinearLayout) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_certValidDateContainer_ll);
        certValidDateInput = (DatetimeEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_certValidDate_det);
        certValidDateLongCheck = (CheckBox) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_certValidDateLong_cb);
        agreementCheck = (CheckBox) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_agreement_cb);
        protocolContainer = (LinearLayout) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_protocolContainer_ll);
        protocolText = (TextView) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_protocol_tv);

        nextButton = (Button) this.findViewById(
                R.id.paymentcenter_bindcard_validuserinfo_activity_next_btn);

        noticeIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        cardContainer.setOnClickListener(this);
        protocolText.setOnClickListener(this);

        // The checkbox, date-clear, date-set and agreement listeners are separate classes, each
        // given this activity in its constructor.
        certValidDateLongCheck
                .setOnCheckedChangeListener(new BaseLongTermValidCheckedListener(this));
        certValidDateInput.setCancelButton(R.string.paymentcenter_clear,
                new BaseDateClearListener(this));
        certValidDateInput.setOnDateSetListener(new BaseDateSelectedListener(this));
        agreementCheck.setOnCheckedChangeListener(new BaseCheckBoxEnableListener(this));
    }
}
