package com.ralrelia.jewelryshop.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.helper.BitmapUtils;
import com.ralrelia.jewelryshop.helper.StringUtils;
import com.ralrelia.jewelryshop.widget.ActionTextView;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.PromptDialog;
import com.ralrelia.jewelryshop.widget.ShareMenuPopup;
import com.ralrelia.jewelryshop.widget.SingleChoiceDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class BaseFragment extends Fragment {

    protected ShareMenuPopup sharePopup;

    /**
     * View tree:
     * <pre>
     * LinearLayout
     * ---rootLayout----
     * |headerView      |
     * ------------------
     * |contentView     |
     * |..............  |
     * |..............  |
     * |..............  |
     * -------------------
     * </pre>
     */
    protected View rootLayout;
    /**
     * Header bar inflated from {@code R.layout.base_header}.
     */
    private View headerView;

    /**
     * Verify whether a string is a valid password: 8 to 20 letters and digits,
     * not only letters and not only digits.
     */
    protected static boolean isValidPassword(String password) {
        boolean valid = false;

        // Null or empty input returns false without compiling the pattern.
        if (!TextUtils.isEmpty(password)) {
            try {
                // The lookaheads reject input made only of digits or only of letters, and the
                // class allows ASCII letters and digits only, 8 to 20 long. For example,
                // "abc12345" passes, while "12345678", "abcdefgh" and "abc_1234" all fail.
                valid = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$").matcher(password).matches();
            } catch (Exception e) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Inflate contents layout, placed below the header.
     */
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * @return a title by default, {@link #setTitle(String)} can be called to
     * set a new one later
     */
    protected String getTitle() {
        return null;
    }

    /**
     * @return {@code true} if the header divider is visible
     */
    protected boolean isHeaderLineVisible() {
        return true;
    }

    protected final void startWithdrawFragment(double remainingAmount, boolean isTrans, String number) {
        Bundle arguments = new Bundle();
        // These keys form the hand-off to the withdraw screen. The amount travels under "captcha".
        arguments.putDouble("captcha", remainingAmount);
        arguments.putBoolean("boolean", isTrans);
        arguments.putString("number", number);
        final String name = WithdrawFragment.class.getName();
        CommonFragmentActivity.start(getActivity(), name, arguments);
    }

    /**
     * Hide keyboard programmatically with {@link InputMethodManager}.
     * @param token The token of the window that is making the request, as returned
     * by {@link View#getWindowToken() View.getWindowToken()}.
     *
     * @see InputMethodManager#hideSoftInputFromWindow(IBinder, int)
     *
     */
    protected final void hideKeyboard(IBinder token) {
        // Nothing happens when the fragment is detached.
        final Activity curr = getActivity();
        if (curr != null) {
            ((InputMethodManager) curr.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Make {@code R.id.ll_right} visible and enabled, and set its click listener.
     */
    protected final void setRightButtonListener(View.OnClickListener listener) {
        View llAction;
        // ll_right is made visible and enabled here, whatever state the layout gave it.
        if (headerView != null) {
            llAction = headerView.findViewById(R.id.ll_right);
            llAction.setVisibility(View.VISIBLE);
            llAction.setEnabled(true);
            llAction.setOnClickListener(listener);
        }
    }

    /**
     * Share a product. Members of type 4 share the product link, loading the member
     * info first if the nickname is missing; other users spread the goods.
     *
     * @param product
     * @see #showShareDialog(ShareObject, boolean, boolean)
     */
    protected final void shareProduct(Product product) {
        MobclickAgent.onEvent(getContext(), "sharing_click");

        User user = BaseApplication.getInstance().getCurrentUser();
        // Only type 4 members share a link. Everyone else goes through the login check, and a true
        // result from isLoginRequired shares nothing here.
        if (user != null && user.memberType == 4) {
            User userPersisted = BaseApplication.getInstance().getCurrentUser();
            if (TextUtils.isEmpty(userPersisted.nickName)) {
                // The progress dialog is shown before the member info request, so the callback
                // side has to dismiss it.
                ProgressDialogs.showProgressWithoutText(getActivity());
                new MemberApi().getMemberInfo(userPersisted.userId,
                        new UserInfoCallback(this, userPersisted, product));
            } else {
                shareProductLink(product);
            }
        } else if (!BaseApplication.needLogin(getActivity())) {
            // spreadGoods takes a list, so the single product is wrapped in a one-element list.
            List<Product> productList = new ArrayList<>(1);
            productList.add(product);
            ProgressDialogs.showProgressWithoutText(getActivity());
            new ShopApi().spreadGoods(productList, false, new ShareCallback(this));
        }
    }

    /**
     * @return {@code true} to pad the header by the status bar height on API 19 and later
     */
    protected boolean hasStatusBarPadding() {
        return false;
    }

    /**
     * Show the share popup for the given object, or a toast if it is null.
     *
     * @param shareObject
     */
    protected final void showShareDialog(ShareObject shareObject, boolean fixedDialog, boolean pureUrl) {
        if (shareObject != null) {
            // The popup is created once with rootLayout as its anchor and then reused. Each call
            // replaces the share object, flags and callback.
            if (sharePopup == null) {
                sharePopup = new ShareMenuPopup(getActivity(), rootLayout);
            }
            sharePopup.setShareObject(shareObject);
            sharePopup.setMultiPhotoVisible(fixedDialog ? View.VISIBLE : View.GONE);
            sharePopup.setImVisible(pureUrl ? View.VISIBLE : View.GONE);
            sharePopup.setShareCallback(new FragmentRefreshListener(this));
            sharePopup.showAtBottom();
        } else {
            showToast(getString(R.string.label_getting_data_fail));
        }
    }

    /**
     * @param title
     * @param message
     * @param defaultText
     * @param callback
     */
    protected final void showConfirmDialog(String title, String message, String defaultText,
                                           SingleChoiceDialog.ConfirmListener callback) {
        SingleChoiceDialog.create(getActivity())
                .show(title, message, defaultText, callback);
    }

    /**
     * Check whether these permissions have granted firstly and for newer devices only.
     *
     * @param permissions
     */
    protected final void checkAndRequestPermissions(String[] permissions) {
        // Below API 23 permissions are granted at install, so the grant hook runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsDenied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsDenied.add(permission);
                }
            }

            // Only the denied permissions are requested. An empty input array goes straight to
            // onPermissionsGranted.
            if (permissionsDenied.size() > 0) {
                String[] array = permissionsDenied.toArray(new String[0]);
                // Request code 100 is the only code onRequestPermissionsResult handles.
                // requestPermission uses the same code.
                requestPermissions(array, 100);
            } else {
                onPermissionsGranted();
            }
        } else {
            onPermissionsGranted();
        }
    }

    /**
     * @return {@code null} by default.
     */
    public String getSubtitle() {
        return null;
    }

    /**
     * Set the specify title text.
     *
     * @param title The text of title
     */
    protected final void setTitle(String title) {
        if (headerView != null) {
            ((TextView) headerView.findViewById(R.id.title)).setText(title);
        }
    }

    /**
     * Set color of the title.
     *
     * @param color
     */
    protected final void setTitleColor(int color) {
        if (headerView != null) {
            ((TextView) headerView.findViewById(R.id.title)).setTextColor(color);
        }
    }

    /**
     * Make R.id.right visible and set its icon.
     *
     * @param resId Resource id for the drawable
     * @see #hasRightImage()
     */
    protected final void setRightImage(int resId) {
        if (headerView != null) {
            ImageView right = (ImageView) headerView.findViewById(R.id.right);
            right.setVisibility(View.VISIBLE);
            right.setImageResource(resId);
        }
    }

    /**
     * Generate share object from the given product and show the share popup.
     *
     * @param product
     */
    protected final void shareProductLink(Product product) {
        ShareObject shareObject = new ShareObject();
        shareObject.product = product;
        // user must not be null. shareProduct reaches this only after confirming a type 4 user.
        User user = BaseApplication.getInstance().getCurrentUser();
        shareObject.shopName = user.getNickname();
        shareObject.id = product.goodsId;
        shareObject.imgUrl = product.getSmallImageUrl();
        shareObject.imgUrls = product.imageUrls;
        long yimeiId = user.userId;
        AppConfig config = AppConfig.getInstance();
        // For example, goodsId 15 and userId 7 yield the server URL followed by
        // "/lyzb_app/h5/goods/getGoods.do?gId=15&uId=7".
        shareObject.webUrl = String.format("%s/lyzb_app/h5/goods/getGoods.do?gId=%s&uId=%s",
                config.getServerUrl(), product.goodsId, yimeiId);
        showShareDialog(shareObject, true, true);
    }

    /**
     * Show the share popup for the given share object.
     *
     * @param shareObject The share object
     */
    protected final void showShare(ShareObject shareObject) {
        showShareDialog(shareObject, true, true);
    }

    /**
     * @return {@code true} if the activity has been finished
     */
    public boolean finishActivity() {
        // Returns false when the fragment has no activity.
        boolean success = false;
        if (getActivity() != null) {
            getActivity().finish();
            success = true;
        }
        return success;
    }

    public final void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Null or empty messages show nothing.
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set visibility of R.id.head_action, enabling it with a click listener when visible.
     *
     * @param visibility One of {@link View#VISIBLE}, {@link View#INVISIBLE}, or
     *                   {@link View#GONE}.
     * @see #hasHeadAction()
     */
    protected final void setHeadActionVisibility(int visibility) {
        if (headerView != null) {
            View view = headerView.findViewById(R.id.head_action);
            view.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                view.setEnabled(true);
                // A new listener is attached each time the action becomes visible. Hiding it only
                // disables it and leaves the listener in place.
                view.setOnClickListener(new BaseFragmentClickListener(this));
            } else {
                view.setEnabled(false);
            }
        }
    }

    protected void onDataRefresh() {
        onActionPerformed();
    }

    /**
     * Hook run again after a share from this fragment is confirmed; nothing by default.
     */
    protected void onInitialized() {
    }

    /**
     * Whether header is hidden or not.
     *
     * @return {@code true} if it's visible
     */
    protected boolean isHeaderVisible() {
        return true;
    }

    /**
     * Create a vertical layout holding the header bar and the content view from
     * {@link #createFragmentContent(LayoutInflater, ViewGroup, Bundle)}. The header is
     * configured through {@link #isHeaderVisible()}, {@link #hasStatusBarPadding()},
     * {@link #isBackEnabled()}, {@link #hasHeadAction()}, {@link #hasRightImage()},
     * {@link #isHeaderLineVisible()} and {@link #getTitle()}.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // The header is inflated with attachToRoot false. It uses the container only for layout
        // params and is added to the LinearLayout below.
        View header = inflater.inflate(R.layout.base_header, container, false);
        if (hasStatusBarPadding()) {
            // Below API 19 the padding stays 0. setPadding also clears the other three paddings of
            // ll_header, for example (0, 0, 0, 0) on API 18.
            int statusBar = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusBar = BaseApplication.getInstance().getStatusBarHeight();
            }
            View llHead = header.findViewById(R.id.ll_header);
            llHead.setPadding(0, statusBar, 0, 0);
        }

        TextView btnBack = (TextView) header.findViewById(R.id.tv_back);
        btnBack.setText(getString(R.string.label_back));
        TextView title = (TextView) header.findViewById(R.id.title);
        title.setText(getTitle());
        LinearLayout left = (LinearLayout) header.findViewById(R.id.ll_back);
        if (isBackEnabled()) {
            left.setEnabled(true);
            left.setOnClickListener(new BaseRetryClickListener(this));
        } else {
            // INVISIBLE rather than GONE keeps the back area's space in the header.
            left.setVisibility(View.INVISIBLE);
            left.setEnabled(false);
        }

        // When hasHeadAction is false, head_action keeps the visibility from the layout.
        // setHeadActionVisibility can still show it later.
        ActionTextView headerAction = (ActionTextView) header.findViewById(R.id.head_action);
        if (hasHeadAction()) {
            headerAction.setVisibility(View.VISIBLE);
            String headerActionText = getHeadActionText();
            headerAction.setText(headerActionText);
            headerAction.setOnClickListener(new BaseReloadClickListener(this));
        }

        final ImageView right = (ImageView) header.findViewById(R.id.right);
        if (hasRightImage()) {
            right.setVisibility(View.VISIBLE);
            int rightImageResId = getRightImageResId();
            // -1 is the "no override" value and keeps whatever icon the layout declares.
            if (rightImageResId != -1) {
                right.setImageResource(rightImageResId);
            }
            right.setOnClickListener(new BaseRefreshClickListener(this));
        }

        View bottomLine = header.findViewById(R.id.header_line);
        if (isHeaderLineVisible()) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }

        // headerView is assigned only here, so every header setter called before onCreateView does
        // nothing because of its null check.
        headerView = header;
        linearLayout.addView(headerView);

        // The header is hidden only after it is bound, so the setters still update it while it is
        // invisible.
        if (!isHeaderVisible()) {
            headerView.setVisibility(View.GONE);
        }

        // The default createFragmentContent returns Fragment's own onCreateView result, so
        // subclasses are expected to override it and supply the content view.
        View content = createFragmentContent(inflater, container, savedInstanceState);
        linearLayout.addView(content);
        rootLayout = linearLayout;

        return rootLayout;
    }

    /**
     * @return The resource id of {@code R.id.right}, or -1 to keep the layout's icon
     * @see #hasRightImage()
     */
    protected int getRightImageResId() {
        return -1;
    }

    /**
     * @return Text of {@code R.id.head_action}
     * @see #hasHeadAction()
     */
    protected String getHeadActionText() {
        return getString(R.string.label_save);
    }

    /**
     * @return {@code true} if {@code ll_back} is visible and enabled
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * @return {@code true} if {@code R.id.head_action} is visible
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    protected boolean hasHeadAction() {
        return false;
    }

    protected final void setBackButtonVisibility(int visibility) {
        if (headerView != null) {
            View llBack = headerView.findViewById(R.id.ll_back);
            llBack.setVisibility(visibility);
            // The enabled state follows visibility, so a hidden back area also refuses clicks.
            if (visibility == View.VISIBLE) {
                llBack.setEnabled(true);
            } else {
                llBack.setEnabled(false);
            }
        }
    }

    /**
     * Set the click listener of the back button.
     *
     * @see #setBackButtonVisibility(int)
     */
    protected final void setBackClickListener(View.OnClickListener listener) {
        if (headerView != null) {
            View view = headerView.findViewById(R.id.ll_back);
            view.setOnClickListener(listener);
        }
    }

    /**
     * Set header's background to {@code R.color.action_bar_bg}.
     */
    protected final void setHeaderBackground() {
        if (headerView != null) {
            View view = headerView.findViewById(R.id.ll_header);
            view.setBackgroundResource(R.color.action_bar_bg);
        }
    }

    /**
     * @return {@code true} if {@code R.id.right} is visible
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    protected boolean hasRightImage() {
        return false;
    }

    protected void onActionPerformed() {
    }

    /**
     * Posts the message to the UI thread.
     *
     * @param message
     */
    protected final void showMessageAsync(String message) {
        if (getActivity() != null) {
            // The message is dropped when the fragment is detached.
            getActivity().runOnUiThread(new BaseStringTask(this, message));
        }
    }

    protected final void showShareObjectAsync(ShareObject shareObject) {
        // dismissLoading posts first, and runOnUiThread keeps order, so the progress dialog closes
        // before the share popup appears.
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new ShareObjectRunnable(this, shareObject));
        }
    }

    protected final void shareObjectAsync(ShareObject object) {
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new ShareRunnable(this, object));
        }
    }

    /**
     * Capture the whole screen and have it saved in SD card directly.
     *
     * @return whether capture succeed or not
     */
    protected final boolean captureScreen() {
        boolean success = true;

        // The file name is built from this Date.
        Date now = new Date();
        CharSequence formattedDate = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);
        FileOutputStream fileOutputStream = null;
        try {
            String path = Environment.getExternalStorageDirectory()
                    .toString() + "/" + formattedDate + ".jpg";

            View rootView = getActivity().getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to copy it. createBitmap makes a copy,
            // so disabling the cache afterwards leaves the bitmap intact.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            File file = new File(path);
            fileOutputStream = new FileOutputStream(file);
            // The result reflects compress. Any throwable, including a detached fragment or
            // missing storage access, makes the method return false.
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            BitmapUtils.scanFile(getActivity(), file);
        } catch (Throwable e) {
            success = false;
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        return success;
    }

    protected final void showProductAsync(Product product) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ProductTask(this, product));
        }
    }

    /**
     * Dismiss progress dialog when running in UI thread.
     */
    protected final void dismissLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new DismissLoadingRunnable(this));
        }
    }

    /**
     * Validate given phone number, an alert is shown if the number is not valid.
     *
     * @param phone The phone number should be checked.
     * @return true if phone is valid, otherwise false
     */
    protected final boolean validatePhone(String phone) {
        boolean valid;
        if (StringUtils.isValidPhone(phone)) {
            valid = true;
        } else {
            // The alert is shown before returning false, so callers only need to stop.
            showAlert(getString(R.string.label_input_valid_phone));
            valid = false;
        }

        return valid;
    }

    /**
     * Show alert in a dialog.
     *
     * @param message
     */
    protected final void showAlert(String message) {
        String okay = getString(R.string.label_i_know);
        // The message is used as the dialog title with no body and a single button that has no
        // callback.
        showConfirmDialog(message, null, okay, null);
    }

    /**
     * Set the text of {@code R.id.head_action}.
     *
     * @param text The text of the head action
     */
    protected final void setHeadActionText(String text) {
        if (headerView != null) {
            ((ActionTextView) headerView.findViewById(R.id.head_action)).setText(text);
        }
    }

    /**
     * Request a single permission on API 23 and later.
     *
     * @param permission The specified permission should be required
     */
    protected final void requestPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int check = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (check != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {permission};
                requestPermissions(permissions, 100);
            } else {
                onPermissionsGranted();
            }
        } else {
            onPermissionsGranted();
        }
    }

    /**
     * Invoked after {@link #requestPermission(String)} or
     * {@link #checkAndRequestPermissions(String[])} once all permissions are granted.
     */
    protected void onPermissionsGranted() {
    }

    /**
     * Calls {@link #onPermissionsGranted()} if all were granted, otherwise asks the user
     * to enable the denied permission in the settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are left to the super call.
        if (requestCode == 100) {
            boolean granted = grantResults.length > 0;
            String permissionDenied = null;

            // The loop stops at the first denial, so only that permission is named in the prompt.
            // An empty grantResults array counts as not granted.
            for (int i = 0, len = grantResults.length; i < len; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    permissionDenied = permissions[i];
                    break;
                }
            }

            if (granted) {
                onPermissionsGranted();
            } else {
                String groupName;
                // equalsIgnoreCase on a constant is null-tolerant, so unlisted permissions fall
                // through to the generic group name.
                if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permissionDenied)) {
                    groupName = "麦克风";
                } else if (Manifest.permission.CAMERA.equalsIgnoreCase(permissionDenied)) {
                    groupName = "相机";
                } else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permissionDenied)) {
                    groupName = "电话";
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissionDenied)) {
                    groupName = "存储空间";
                } else {
                    groupName = "相关";
                }

                // The prompt combines the app name with the group of the first denied permission.
                String content = String.format("在设置-应用-%s-权限中开启%s权限"
                        + ",以正常使用本应用", getString(R.string.app_name), groupName);
                PromptDialog.create(getActivity()).show("权限申请", content,
                        "取消", "去设置", new SettingsDialogCallback(this));
            }
        }
    }
}
