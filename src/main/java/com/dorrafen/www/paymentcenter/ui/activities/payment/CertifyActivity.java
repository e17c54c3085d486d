/*
 * Screen where the current user submits personal certification: a certificate validity date or the
 * long-term flag, plus uploaded front and back photos of the certificate. Photo selection and
 * upload run through ImageUploadManager, which is fed the activity result and the save and restore
 * callbacks. CertifyPresenter sends the request, and its outcome arrives at onSuccess or
 * onFailure. The user id and certificate number come from CacheManager rather than from the
 * intent.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.libs.imageuploader.ImageUploadManager;
import com.dorrafen.www.frameworks.libs.imageuploader.ImageUploadView;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.view.DatetimeEditText;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.presenter2.CertifyPresenter;
import com.dorrafen.www.paymentcenter.ui.ActionCallback;

import java.io.File;
import java.text.ParseException;
import java.util.Date;

public class CertifyActivity extends BaseActivity implements ActionCallback {

    private TextView noticeTv;
    private TextView certNoTv;
    DatetimeEditText certValidDateView;
    CheckBox certValidLongCheckBox;
    ImageUploadView certFrontImageView;
    ImageUploadView certBackImageView;
    private Button okButton;
    ImageUploadManager imageUploader;
    CertifyPresenter certifyPresenter;
    private String userId;


    /**
     * Starts the screen with CLEAR_TOP. From an activity it uses startActivityForResult with
     * request code 13, so that caller receives the RESULT_OK set in onSuccess. From any other
     * context NEW_TASK is added, as Android needs for starting an activity outside an activity,
     * and no result comes back.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, CertifyActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (context instanceof Activity) {// Activity间跳转
            ((Activity) context).startActivityForResult(it, 13);
        } else { // 服务里跳转
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    /**
     * 校验有效期和证件照片后提交认证
     */
    static void submit(CertifyActivity activity) {
        // Either a typed date or the checked long-term box is required; with both missing the user
        // is prompted and nothing is sent.
        if (TextUtils.isEmpty(activity.certValidDateView.getText()) && !activity.certValidLongCheckBox.isChecked()) {
            ToastUtils.showToast(activity, "请选择证件有效期");
        } else {
            String certValidDate;
            // A checked long-term box wins over any typed date, which is then ignored.
            if (activity.certValidLongCheckBox.isChecked()) {
                // 长期有效
                certValidDate = "0";
            } else {
                try {
                    // compareTo returns zero or less when the chosen date is not after the current
                    // instant. Such a date is rejected as expired and the method returns without
                    // submitting.
                    if (activity.certValidDateView.getDateValue().compareTo(new Date()) <= 0) {
                        ToastUtils.showToast(activity, "身份证已过期");
                        return;
                    }
                    // A valid date is sent as an eight-digit yyyyMMdd string: four digits of year,
                    // then two of month, then two of day.
                    certValidDate = activity.certValidDateView.formatDate("yyyyMMdd");
                } catch (ParseException e) {
                    activity.logger.error(e);
                    certValidDate = null;
                }
            }
            if (TextUtils.isEmpty(certValidDate)) {
                ToastUtils.showToast(activity, "请选择证件有效期");
            } else if (TextUtils.isEmpty(activity.certFrontImageView.getServerPath())) {
                ToastUtils.showToast(activity, "请上传身份证正面照");
            } else if (TextUtils.isEmpty(activity.certBackImageView.getServerPath())) {
                ToastUtils.showToast(activity, "请上传身份证背面照");
            } else {
                // The user id is read from the cache again here instead of using the userId field
                // set in onCreate.
                String currentUserId = (String) CacheManager.getInstance().get("r_current_userId");
                String certFrontUrl = activity.certFrontImageView.getServerPath();
                String certBackUrl = activity.certBackImageView.getServerPath();
                // The outcome reaches this activity's onSuccess or onFailure. This activity
                // implements ActionCallback and is given to the presenter in onCreate.
                activity.certifyPresenter.certifyPersonal(currentUserId, certValidDate, certFrontUrl, certBackUrl);
            }
        }
    }


    @Override
    public final void onSuccess() {
        // RESULT_OK reaches a caller that opened the screen through start with request code 13.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onFailure(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CertifyActivity", "onActivityResult");
        // Every activity result is forwarded regardless of request code, leaving the upload
        // manager to act on the ones it started.
        imageUploader.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An optional notice from the intent replaces the layout's notice text only when it is
        // non-empty.
        String notice = getIntent().getStringExtra("args_notice");
        userId = (String) CacheManager.getInstance().get("r_current_userId");
        String certNo = (String) CacheManager.getInstance().get("r_current_certNo");


        // The presenter is created before setContentView. It receives this activity twice and a
        // CertifyProgressCallback.
        certifyPresenter = new CertifyPresenter(this, this, new CertifyProgressCallback(this));
        setContentView(ResourceIds.LayoutIds.paymentcenter_payment_certify_activity);

        // The upload manager is given the window's decor view, and it receives its upload task
        // before init is called.
        imageUploader = new ImageUploadManager(this, getWindow().getDecorView());
        imageUploader.setUploadTask(new CertifyImageUploader(this));
        imageUploader.init();


        noticeTv = (TextView) findView(ResourceIds.ViewIds.paymentcenter_payment_certify_activity_notice_tv);
        certNoTv = (TextView) findView(ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certNo_tv);
        certValidDateView = (DatetimeEditText) findView(ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certValidDate_det);
        certValidLongCheckBox = (CheckBox) findView(ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certValidDateLong_cb);
        certFrontImageView = (ImageUploadView) findView(ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certFrontPath_iuv);
        certBackImageView = (ImageUploadView) findView(ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certBackPath_iuv);
        okButton = (Button) findView(ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_ok_btn);

        if (!TextUtils.isEmpty(notice)) {
            noticeTv.setText(notice);
        }
        certNoTv.setText(certNo);
        ImageUploadClickListener c = new ImageUploadClickListener(this);
        certFrontImageView.setDefaultImage(ResourceIds.DrawableIds.paymentcenter_cert_front_default);
        certBackImageView.setDefaultImage(ResourceIds.DrawableIds.paymentcenter_cert_back_default);
        certFrontImageView.setOnClickListener(c);
        certBackImageView.setOnClickListener(c);
        // Passing null removes any focus-change listener the date view had.
        certValidDateView.setOnFocusChangeListener(null);
        certValidLongCheckBox.setOnCheckedChangeListener(new LongTermCheckListener(this));
        // The picker's cancel button is relabelled "清空" and wired to DateClearListener;
        // DateChangeListener receives picked dates.
        certValidDateView.setCancelButton("清空", new DateClearListener(this));
        certValidDateView.setOnDateSetListener(new DateChangeListener(this));
        okButton.setOnClickListener(new CertifySubmitClickListener(this));

    }

    @Override
    public void onDestroy() {
        // The manager is released and its reference dropped before super.onDestroy runs.
        imageUploader.release();
        imageUploader = null;
        super.onDestroy();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        Log.d("CertifyActivity", "onRestoreInstanceState");

        // The saved date text is put back as it was. The long-term box is checked only when that
        // text equals "长期".
        if (savedInstanceState != null && savedInstanceState.containsKey("certValidTime")) {
            String validTime = savedInstanceState.getString("certValidTime");
            certValidDateView.setText(validTime);
            if ("长期".equals(validTime)) {
                certValidLongCheckBox.setChecked(true);
            }
        }


        // A photo is restored only when both its server URL and its local file path were saved,
        // matching the pairs written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("certFrontUrl") && savedInstanceState.containsKey("certFrontPath")) {
            String certFrontUrl = savedInstanceState.getString("certFrontUrl");
            String certFrontPath = savedInstanceState.getString("certFrontPath");
            certFrontImageView.setUploadedImage(new File(certFrontPath), certFrontUrl);
        }

        // The back photo uses keys starting with backFront; they must stay identical to the keys
        // written in onSaveInstanceState, or the back photo is not restored.
        if (savedInstanceState != null && savedInstanceState.containsKey("backFrontUrl") && savedInstanceState.containsKey("backFrontPath")) {
            String backFrontUrl = savedInstanceState.getString("backFrontUrl");
            String backFrontPath = savedInstanceState.getString("backFrontPath");

            certBackImageView.setUploadedImage(new File(backFrontPath), backFrontUrl);

        }

        // The upload manager restores its own state last, after the views have been refilled.
        imageUploader.restoreState(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The date text is always saved, even when empty. Photo entries are written only for
        // photos that already have a server path, each with its local file's absolute path
        // alongside.
        outState.putString("certValidTime", certValidDateView.getText().toString());
        String certFrontUrl = certFrontImageView.getServerPath();
        if (!TextUtils.isEmpty(certFrontUrl)) {
            String certFrontPath = certFrontImageView.getLocalPath().getAbsolutePath();
            outState.putString("certFrontUrl", certFrontUrl);
            outState.putString("certFrontPath", certFrontPath);
        }
        String backFrontUrl = certBackImageView.getServerPath();
        if (!TextUtils.isEmpty(backFrontUrl)) {
            String backFrontPath = certBackImageView.getLocalPath().getAbsolutePath();
            outState.putString("backFrontUrl", backFrontUrl);
            outState.putString("backFrontPath", backFrontPath);
        }
        // The upload manager writes its own entries into the same bundle that
        // onRestoreInstanceState later reads.
        imageUploader.saveState(outState);
    }

}
