/*
 * Profile screen for a consultant passed as a serialized argument, with buttons for text chat and
 * a live video call. A click only records which button was pressed and requests camera and audio
 * permission. The action itself runs in onPermissionsGranted, which checks login and blocks
 * contacting oneself. For a live call it opens video chat when the consultant is online, or a
 * notification screen otherwise. The fragment listens on the default EventBus from onCreate to
 * onDestroy, closes on a pair with index 1, and may launch a translucent guide on creation.
 */
package com.ralrelia.jewelryshop.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonGuideActivity;
import com.ralrelia.jewelryshop.activity.NotificationActivity;
import com.ralrelia.jewelryshop.activity.VideoChatActivity;
import com.ralrelia.jewelryshop.easemob.ui.ChatActivity;
import com.ralrelia.jewelryshop.easemob.utils.ChatIdUtil;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.Consultant;
import com.ralrelia.jewelryshop.model.LabelProduct;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.storage.PreferenceStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 咨询师简介
 */
public class ConsultantInfoFragment extends BaseFragment implements View.OnClickListener {
    private Consultant consultant;
    /**
     * Carries the clicked view id across the permission request to onPermissionsGranted.
     */
    private int clickedButtonId;

    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When no consultant was passed, a toast is shown and finishing is requested; the views
        // are still inflated but left unfilled.
        if (consultant == null) {
            showToast(getString(R.string.label_getting_data_fail));
            finishActivity();
        }
        View contentView = inflater.inflate(R.layout.layout_consultant_info, container, false);
        TextView nameView = (TextView) contentView.findViewById(R.id.tv_name);
        TextView descView = (TextView) contentView.findViewById(R.id.tv_desc);
        TextView infoView = (TextView) contentView.findViewById(R.id.tv_info);
        ImageView avatarImage = (ImageView) contentView.findViewById(R.id.iv_avatar);

        contentView.findViewById(R.id.btn_sms).setOnClickListener(this);
        contentView.findViewById(R.id.btn_live).setOnClickListener(this);

        if (consultant != null) {
            nameView.setText(consultant.consultantName);
            descView.setText(consultant.profile);
            infoView.setText(consultant.descr);
            ImageLoader.getInstance().displayImage(consultant.imgUrl, avatarImage);
        }
        return contentView;
    }

    @Override
    protected String getTitle() {
        // An empty title is used when no consultant was passed.
        return consultant == null ? "" : consultant.consultantName;
    }

    /**
     * 记录点击的按钮，并申请相机和录音权限
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        clickedButtonId = v.getId();
        checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    @Override
    protected void onPermissionsGranted() {
        super.onPermissionsGranted();
        if (clickedButtonId == R.id.btn_live) {
            User user = BaseApplication.getInstance().getCurrentUser();
            // && binds tighter than ||. A member of type 4 skips needLogin; otherwise the value
            // is the negation of needLogin.
            boolean loggedIn = user != null && user.memberType == 4 ||
                    !BaseApplication.needLogin(getActivity());

            // The user is checked again because the needLogin branch can be true with no current
            // user.
            if (loggedIn && user != null) {
                // A consultant opening their own page has matching ids and gets a toast instead of
                // a call.
                if (user.userId == consultant.memberId) {
                    BaseApplication.showToast(getString(R.string.label_can_not_live_to_self));
                } else if (consultant.isOnline == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("EXTRA_IDENTIFIER", consultant.memberId);
                    bundle.putString("EXTRA_SELF_IDENTIFIER", String.valueOf(BaseApplication.getInstance().getCurrentUser().userId));
                    bundle.putBoolean("isReceiver", false);
                    VideoChatActivity.launch(getActivity(), bundle);
                } else {
                    LabelProduct product = new LabelProduct();
                    product.label = "market";
                    Product[] products = {product};
                    NotificationActivity.start(getActivity(), products);
                }
            }
        } else if (clickedButtonId == R.id.btn_sms) {
            User user = BaseApplication.getInstance().getCurrentUser();
            // Same login test as the live branch; a type 4 member passes without calling
            // needLogin.
            boolean loggedIn = user != null && user.memberType == 4 ||
                    !BaseApplication.needLogin(getActivity());

            if (loggedIn && user != null) {
                if (user.userId == consultant.memberId) {
                    BaseApplication.showToast(getString(R.string.label_can_not_chat_to_self));
                } else {
                    Bundle bundle = new Bundle();
                    // The chat target is the consultant's member id converted by
                    // ChatIdUtil.toChatId.
                    bundle.putString("userId", ChatIdUtil.toChatId(consultant.memberId));
                    ChatActivity.start(getActivity(), bundle);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEvent receives pairs for the whole span
        // between them.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            consultant = (Consultant) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
        }
        // The guide is started through CommonGuideActivity with the translucent flag only when
        // PreferenceStore says it should be shown.
        if (PreferenceStore.shouldShowConsultantGuide()) {
            Bundle params = new Bundle();
            params.putBoolean("translucent", true);
            CommonGuideActivity.startGuide(getActivity(), ConsultantInfoGuideFragment.class.getName(), params);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ValueIndexPair pair) {
        if (pair == null) return;
        // Only index 1 is acted on; other pairs are ignored.
        if (pair.index == 1) {
            finishActivity();
        }
    }
}
