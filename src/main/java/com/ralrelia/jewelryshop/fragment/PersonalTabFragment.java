/*
 * Builds the personal tab: shop name, nickname, avatar and rows for account, orders, addresses,
 * shop settings, certification, about, customer service, invitation and bank cards. onResume reads
 * the current user and asks MemberApi for shop-owner info when memberType is 1. It also asks for
 * member info while userLoaded is false. Both answers come back through the listener methods. The
 * certification row picks its target from the user's member type and auth state and from the audit
 * state stored from the shop-owner info. EventBus events update the avatar and shop name. The
 * customer service row asks for the call permission before its dialog opens.
 */
package com.ralrelia.jewelryshop.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.helper.ShareManager;
import com.ralrelia.jewelryshop.model.Jeweller;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.widget.PromptDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息主页
 */
public class PersonalTabFragment extends BaseFragment implements View.OnClickListener, MemberApi.ShoperInfoListener, MemberApi.MemberInfoListener {
    private TextView shopNameView;
    private TextView nicknameView;
    private ImageView avatarView;
    /**
     * Its visibility is set in onResume, only for users with memberType 1.
     */
    private View invitationView;
    /**
     * Kept across view recreations so the same view tree and listeners are reused.
     */
    private View rootView;

    /**
     * Returned by getSubtitle.
     */
    public static String pageName = "personal";

    private MemberApi personalPresenter = new MemberApi();

    private Jeweller jeweller;
    /**
     * Copied from the last non-null shop-owner info. In onClick, 1 opens the success screen, -1
     * the rejection screen and 2 the auditing screen; any other value, including the initial 0,
     * opens certification.
     */
    private int auditState = 0;

    /**
     * Set by markUserLoaded; while false, each onResume requests member info again.
     */
    boolean userLoaded = false;

    static void showUser(PersonalTabFragment fragment, User user) {
        fragment.bindUser(user);
    }

    /**
     * Always returns true.
     */
    static boolean markUserLoaded(PersonalTabFragment fragment) {
        fragment.userLoaded = true;
        return true;
    }

    /**
     * A null user leaves all three views as they were.
     */
    private void bindUser(User user) {
        if (user != null) {
            String nickname = user.getNickname();
            nicknameView.setText(nickname);

            shopNameView.setText(user.shopName);

            loadAvatar(user.avator);
        }
    }

    private void loadAvatar(String url) {
        ImageLoader.getInstance().displayImage(url, avatarView, BaseApplication.getAvatarOptions());
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired only once; later calls detach the kept rootView from its old parent
        // before returning it, because Android refuses to add a view that still has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_tab_personal, container, false);

            rootView.findViewById(R.id.rl_account_manager).setOnClickListener(this);
            rootView.findViewById(R.id.rl_certification).setOnClickListener(this);
            rootView.findViewById(R.id.rl_order_manager).setOnClickListener(this);
            rootView.findViewById(R.id.rl_address_manager).setOnClickListener(this);
            rootView.findViewById(R.id.rl_about_us).setOnClickListener(this);
            rootView.findViewById(R.id.rl_customer_service).setOnClickListener(this);
            rootView.findViewById(R.id.rl_bank_card).setOnClickListener(this);

            shopNameView = (TextView) rootView.findViewById(R.id.tv_shop_name);
            nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
            avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);

            View view = rootView.findViewById(R.id.rl_shop_name);
            view.setOnClickListener(this);
            invitationView = rootView.findViewById(R.id.rl_invitation);
            invitationView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        } else {
            // 将view从父控件中移除
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.tab_text_personal);
    }

    @Override
    public final void onShoperInfo(Jeweller jeweller) {
        // A null answer keeps the previous audit state and jeweller.
        if (jeweller != null) {
            auditState = jeweller.state;
            this.jeweller = jeweller;
        }
    }

    @Override
    public final void onMemberInfo(User user) {
        // Only a non-null user is posted, to a PersonalTabUserRunnable on the UI thread; a
        // detached fragment drops it.
        if (user != null && getActivity() != null) {
            getActivity().runOnUiThread(new PersonalTabUserRunnable(this, user));
        }
    }

    @Override
    public final void onError(String msg) {
        showMessageAsync(msg);
    }

    @Override
    public final String getSubtitle() {
        return pageName;
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    protected final boolean hasStatusBarPadding() {
        return true;
    }

    @Override
    public void onClick(View v) {
        Bundle params = null;
        switch (v.getId()) {
        case R.id.rl_account_manager:
            CommonFragmentActivity.start(getActivity(), AccountManagerFragment.class.getName(), null);
            break;
        case R.id.rl_order_manager:
            Navigator.openOrderList(getContext(), null);
            break;
        case R.id.rl_address_manager:
            Navigator.openAddressManager(getActivity(), null);
            break;
        case R.id.rl_shop_name:
            Navigator.openShopSetting(getActivity(), null);
            break;
        case R.id.rl_about_us:
            CommonFragmentActivity.start(getActivity(), AboutUsFragment.class.getName(), null);
            break;
        case R.id.rl_customer_service:
            // The call dialog opens from onPermissionsGranted, not here.
            requestPermission(Manifest.permission.CALL_PHONE);
            break;
        case R.id.rl_certification:
            User user = BaseApplication.getInstance().getCurrentUser();
            // The checks run in order, so member type wins over audit state: a user with
            // memberType 2 and authState 1 gets the alert even when auditState is 1.
            if (user != null && user.memberType == 2 && user.authState == 1) {
                showAlert("解除店员关系才能认证审核");
            } else if (user != null && user.memberType == 4) {
                showAlert("您没有权限认证审核");
            } else if (auditState == 1) {
                CommonFragmentActivity.start(getContext(), CertificationSuccessFragment.class.getName(), null);
            } else if (auditState == -1) {
                // 认证失败
                if (jeweller != null) {
                    // Without shop-owner info params stays null, and the rejection screen gets no
                    // audit results.
                    params = new Bundle();
                    params.putString("com.ralrelia.jewelryshop.Data", jeweller.auditResults);
                }
                CommonFragmentActivity.start(getContext(), CertificationNotPassFragment.class.getName(), params);
            } else if (auditState == 2) {
                // 审批中
                CommonFragmentActivity.start(getContext(), CertificationAuditingFragment.class.getName(), null);
            } else {
                // Reached for auditState 0, the initial value, or any value not handled above.
                Navigator.openCertification(getActivity(), null);
            }
            break;
        case R.id.iv_avatar:
            CommonFragmentActivity.start(getActivity(), UserSettingFragment.class.getName(), null);
            break;
        case R.id.rl_invitation:
            ShareManager.getInstance().inviteFriends(getActivity());
            break;
        case R.id.rl_bank_card:
            CommonFragmentActivity.start(getActivity(), BankCardFragment.class.getName(), null);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ValueIndexPair pair) {
        if (pair == null) {
            return;
        }

        // Index 24 carries an avatar URL, which is loaded only when its text is not empty.
        if (pair.index == 24) {
            String url = String.valueOf(pair.value);
            if (!TextUtils.isEmpty(url)) {
                loadAvatar(url);
            }
        } else if (pair.index == 19) {
            // Index 19 sets the shop name text with no emptiness check.
            String str = String.valueOf(pair.value);
            shopNameView.setText(str);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        User user = BaseApplication.getInstance().getCurrentUser();
        // Shop-owner info is fetched only for memberType 1, so for other users auditState keeps
        // its last value, 0 unless set earlier.
        if (user != null && user.memberType == 1) {
            personalPresenter.getShoperInfo(this);

            // For shop owners the invitation row shows only when authState is 1; for other users
            // its visibility is left unchanged.
            if (user.authState == 1) {
                invitationView.setVisibility(View.VISIBLE);
            } else {
                invitationView.setVisibility(View.GONE);
            }
        }

        // Repeats on every resume until userLoaded turns true.
        if (!userLoaded && user != null) {
            personalPresenter.getMemberInfo(user.userId, this);
        }

        // Binds the stored current user at once; any requested member info arrives later through
        // onMemberInfo.
        bindUser(user);
    }

    @Override
    protected final boolean isBackEnabled() {
        return false;
    }

    @Override
    protected final void onPermissionsGranted() {
        super.onPermissionsGranted();

        String label = getString(R.string.label_customer_service);

        StringBuilder sb = new StringBuilder();
        final String number = getString(R.string.label_customer_phone);
        sb.append(getString(R.string.label_call_customer_number) + "\n" + number);
        // The message puts the call-us text and the number on separate lines;
        // PersonalTabShareListener gets that number together with the dialog choice.
        PromptDialog.create(getActivity()).show(label, sb.toString(), getString(R.string.label_cancel), getString(R.string.label_confirm), new PersonalTabShareListener(this, number));
    }
}
