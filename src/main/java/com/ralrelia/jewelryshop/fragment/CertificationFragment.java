/*
 * Collects merchant certification data (four text fields plus an identity photo and a license
 * photo) and submits it through userRepository. Tapping a photo area sets uploadType to 1 or 2 and
 * then requests camera permission. The overridden hooks onPhotoReady and onUploadComplete use that
 * value to show the preview and to store the path in photoPaths under the same key. After each
 * upload, showPhotoError recomputes whether the submit button is enabled. On success the current
 * user is marked with authState 2, and the submitted screen opens with the same exit flag this
 * screen received.
 */
package com.ralrelia.jewelryshop.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

import java.util.HashMap;

public class CertificationFragment extends BaseUploadPhotoFragment implements View.OnClickListener, MemberApi.CertificationListener {
    private LinearLayout identifyLayout;
    private ImageView identifyImage;
    private LinearLayout licenseLayout;
    private ImageView licenseImage;
    private EditText usernameInput;
    private EditText numberInput;
    private Button submitButton;

    private EditText shopNameInput;
    private EditText companyNameInput;

    /**
     * Uploaded photo paths keyed by uploadType, where 1 is the identity photo and 2 the license
     * photo. A later upload of the same type replaces the earlier path. A key never uploaded reads
     * as null, which both the submit call and showPhotoError receive.
     */
    private HashMap<Integer, String> photoPaths = new HashMap<>();

    /**
     * Read from the "boolean" argument and forwarded unchanged to CertificationSubmittedFragment,
     * which uses it to decide whether leaving goes to the main screen.
     */
    private boolean finishOnExit = false;

    @Override
    protected String getTitle() {
        return getString(R.string.label_merchant_certification);
    }

    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_certification, container, false);
        identifyLayout = (LinearLayout) contentView.findViewById(R.id.ll_identify);
        identifyLayout.setOnClickListener(this);
        licenseLayout = (LinearLayout) contentView.findViewById(R.id.ll_license);
        licenseLayout.setOnClickListener(this);

        identifyImage = (ImageView) contentView.findViewById(R.id.iv_identify);
        licenseImage = (ImageView) contentView.findViewById(R.id.iv_license);
        usernameInput = (EditText) contentView.findViewById(R.id.et_username);
        numberInput = (EditText) contentView.findViewById(R.id.et_number);
        submitButton = (Button) contentView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        // photoChoices is not declared here, so it is inherited; it is filled from the
        // photo_choice string array.
        photoChoices = getResources().getStringArray(R.array.photo_choice);

        shopNameInput = (EditText) contentView.findViewById(R.id.et_shop_name);
        companyNameInput = (EditText) contentView.findViewById(R.id.et_company_name);

        // One watcher instance, given this fragment, is shared by all four text fields.
        CertificationTextWatcher watcher = new CertificationTextWatcher(this);
        usernameInput.addTextChangedListener(watcher);
        numberInput.addTextChangedListener(watcher);
        shopNameInput.addTextChangedListener(watcher);
        companyNameInput.addTextChangedListener(watcher);

        // Without arguments finishOnExit keeps its default of false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            finishOnExit = bundle.getBoolean("boolean");
        }
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isHeaderVisible() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_identify:
                // uploadType must be set before the permission request so that onPhotoReady and
                // onUploadComplete can route the resulting photo to the right slot.
                uploadType = 1;
                requestCameraPermission();
                break;
            case R.id.ll_license:
                uploadType = 2;
                requestCameraPermission();
                break;
            case R.id.btn_submit:
                // The progress dialog is shown before submitting, and onCertificationSubmitted
                // dismisses it with dismissLoading. Values are trimmed, so input made only of
                // whitespace is sent as an empty string.
                ProgressDialogs.showProgressWithoutText(getActivity());
                String username = usernameInput.getText().toString().trim();
                String number = numberInput.getText().toString().trim();

                String shopName = shopNameInput.getText().toString().trim();
                String companyName = companyNameInput.getText().toString().trim();

                // Photos are looked up by key; a type that was never uploaded is passed as null.
                userRepository.commitCertification(companyName, shopName, username, number,
                        photoPaths.get(1), photoPaths.get(2), this);
                break;
            case R.id.ll_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onUploadComplete(String photoPath, int uploadType) {
        // Storing the path and then re-running showPhotoError lets the submit button enable itself
        // once the second photo arrives, provided all text fields are already filled.
        photoPaths.put(uploadType, photoPath);
        showPhotoError();
    }

    @Override
    protected void onPhotoReady(Bitmap photo) {
        super.onPhotoReady(photo);
        // A photo with any uploadType other than 1 or 2 is not previewed.
        if (uploadType == 1) {
            identifyImage.setImageBitmap(photo);
        } else if (uploadType == 2) {
            licenseImage.setImageBitmap(photo);
        }
    }

    @Override
    public void onCertificationSubmitted() {
        dismissLoading();
        // The cached user is updated locally to authState 2; if no user is logged in this step is
        // skipped.
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            user.authState = 2;
        }

        // The exit flag is passed on under the same "boolean" key this screen read it from.
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean", finishOnExit);                      //是否主动返回主界面
        CommonFragmentActivity.start(getActivity(), CertificationSubmittedFragment.class.getName(), bundle);
        // This screen is closed after the next one is launched.
        finishActivity();
    }

    final void showPhotoError() {
        String username = usernameInput.getText().toString().trim();
        String number = numberInput.getText().toString().trim();
        String shopName = shopNameInput.getText().toString().trim();
        String companyName = companyNameInput.getText().toString().trim();
        // The button is enabled only when all four trimmed fields are non-empty and both photo
        // paths are present. For example, filled fields with only the identity photo uploaded keep
        // it disabled, because photoPaths.get(2) is null.
        boolean enable = !TextUtils.isEmpty(companyName) &&
                !TextUtils.isEmpty(shopName) &&
                !TextUtils.isEmpty(username) &&
                !TextUtils.isEmpty(number) &&
                !TextUtils.isEmpty(photoPaths.get(1)) &&
                !TextUtils.isEmpty(photoPaths.get(2));
        submitButton.setEnabled(enable);
    }
}
