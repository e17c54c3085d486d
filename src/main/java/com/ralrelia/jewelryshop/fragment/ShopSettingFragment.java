/*
 * Shop basic-settings screen showing the logo, shop name, company name and a remaining count, with
 * links to the promoter list, promoter invites and name editing. createFragmentContent binds the
 * views and adapts the layout to the current user. It then either shows a ShopInfo passed in the
 * arguments or asks ShopApi for one, whose answer reaches onLoaded. A new logo goes through the
 * BaseUploadPhotoFragment flow: onPhotoReady previews the bitmap, and onUploadComplete saves the
 * uploaded URL. onLogoUpdated or onLogoFailed then posts the outcome to the UI thread. EventBus
 * events, received from onCreate to onDestroy, refresh the shop and company names.
 */
package com.ralrelia.jewelryshop.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.helper.ShareManager;
import com.ralrelia.jewelryshop.model.ShopInfo;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopSettingFragment extends BaseUploadPhotoFragment implements
        View.OnClickListener, ShopApi.ShopInfoCallback, MemberApi.ShopLogoListener {

    ImageView logoImage;

    private ShopApi presenter;

    /**
     * Must be non-null before onCertificationSubmitted runs, because that method reads its display
     * fields.
     */
    ShopInfo shopInfo;

    private View logoArrow;

    private View nameArrow;

    private View shopNameLine;

    /**
     * Creates the ShopApi on first use and requests the shop settings, whose answer arrives in
     * onLoaded. It is called whenever no ShopInfo came with the arguments.
     */
    private void showPhotoError() {
        if (null == presenter) {
            presenter = new ShopApi();
        }

        presenter.getShopSettings(this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater,
                                               ViewGroup container, Bundle saved) {
        View rootView = inflater.inflate(R.layout.layout_shop_setting,
                container, false);
        logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
        shopNameText = (TextView) rootView.findViewById(R.id.tv_shop_name);
        remainCountText = (TextView) rootView.findViewById(R.id.tv_count);
        companyNameText = (TextView) rootView
                .findViewById(R.id.tv_company_name);
        // The promoter and company-name rows get listeners for every user. The shop-name row and
        // the logo get them only in the shopper branch below.
        rootView.findViewById(R.id.rl_my_promoter).setOnClickListener(this);
        rootView.findViewById(R.id.rl_invite_promoter).setOnClickListener(this);
        rootView.findViewById(R.id.rl_company_name).setOnClickListener(this);
        shopOnlyLayout = rootView.findViewById(R.id.ll_shopper_only);
        nameArrow = rootView.findViewById(R.id.iv_name_arrow);
        logoArrow = rootView.findViewById(R.id.iv_logo_arrow);
        shopNameLine = rootView.findViewById(R.id.shop_name_line);
        // The shopper-only rows, arrows and click targets for the shop name and logo need both
        // memberType == 1 and authState == 1 on the User from BaseApplication.getInstance().getCurrentUser(). A null user
        // takes the else branch.
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null && user.memberType == 1 && user.authState == 1) {
            shopOnlyLayout.setVisibility(View.VISIBLE);
            nameArrow.setVisibility(View.VISIBLE);
            logoArrow.setVisibility(View.VISIBLE);
            shopNameLine.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_shop_name).setOnClickListener(
                    this);
            logoImage.setOnClickListener(this);
        } else {
            shopOnlyLayout.setVisibility(View.GONE);
            nameArrow.setVisibility(View.GONE);
            logoArrow.setVisibility(View.GONE);
            shopNameLine.setVisibility(View.GONE);
            RelativeLayout.LayoutParams logoImageLayout = (RelativeLayout.LayoutParams) logoImage
                    .getLayoutParams();
            // With the arrows gone, the logo and the shop name are pinned to the parent's right
            // edge.
            logoImageLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams shopNameLayout = (RelativeLayout.LayoutParams) shopNameText
                    .getLayoutParams();
            shopNameLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        // A ShopInfo passed under "com.ralrelia.jewelryshop.Data" is shown at once, with no
        // request. A missing bundle or entry triggers a fetch instead.
        final Bundle bundle = getArguments();
        if (null != bundle) {
            shopInfo = (ShopInfo) bundle
                    .getSerializable("com.ralrelia.jewelryshop.Data");
            if (null != shopInfo) {
                onCertificationSubmitted();
            } else {
                showPhotoError();
            }
        } else {
            showPhotoError();
        }

        return rootView;
    }

    private TextView shopNameText;

    private View shopOnlyLayout;

    private TextView companyNameText;

    private TextView remainCountText;

    @Override
    protected final String getTitle() {
        return "基础设置";
    }

    @Override
    protected final void onPhotoReady(Bitmap bitmap) {
        super.onPhotoReady(bitmap);
        // The picked bitmap is shown at once, before the upload finishes.
        logoImage.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoaded(ShopInfo obj) {
        // A null ShopInfo is ignored, and nothing is posted once the fragment is detached.
        if (null != obj && null != getActivity()) {
            getActivity().runOnUiThread(
                    new ShopSettingInfoUpdater(this, obj));
        }
    }

    @Override
    protected final void onUploadComplete(String logoUrl, int index) {
        // Shows a progress dialog, then asks userRepository to save the uploaded URL as the shop
        // logo. The index argument is not used here.
        ProgressDialogs.showProgressOptions(getActivity(), false, true);
        userRepository.setShopLogo(logoUrl, this);
    }

    @Override
    public final void onLogoUpdated(String logoUrl, String message) {
        // Both logo callbacks dismiss the dialog from onUploadComplete before posting their
        // result.
        dismissLoading();
        if (null != getActivity()) {
            getActivity().runOnUiThread(
                    new ShopSettingLogoUploadDone(this, message, logoUrl));
        }
    }

    protected final void onCertificationSubmitted() {
        // remainNum gets a 个 suffix, so 5 shows as "5个". Universal Image Loader then loads
        // shopLogo into logoImage asynchronously with the app's default options.
        remainCountText.setText(String.format("%s个", shopInfo.remainNum));
        shopNameText.setText(shopInfo.shopName);
        companyNameText.setText(shopInfo.companyName);

        ImageLoader.getInstance().displayImage(shopInfo.shopLogo, logoImage,
                BaseApplication.getDefaultImageOptions());
    }

    @Override
    public final void onLogoFailed(String message) {
        dismissLoading();
        if (null != getActivity()) {
            getActivity().runOnUiThread(
                    new ShopSettingLogoLoader(this, message));
        }
    }

    @Override
    protected final boolean shouldShowProgress() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Views whose ids have no case here do nothing.
        switch (v.getId()) {
            case R.id.iv_logo:
                // A logo change starts with requestCameraPermission from the base class.
                requestCameraPermission();
                break;
            case R.id.rl_shop_name: {
                // memberType is checked again when the row is clicked, but authState is not. For
                // the company-name row, whose listener every user gets, this check is the only
                // gate.
                User user = BaseApplication.getInstance().getCurrentUser();
                if (null != user && user.memberType == 1) {
                    Navigator.openModifyShopName(getActivity());
                }
            }
            break;
            case R.id.rl_company_name: {
                User user = BaseApplication.getInstance().getCurrentUser();
                if (null != user && user.memberType == 1) {
                    CommonFragmentActivity.start(getActivity(),
                            ModifyCompanyNameFragment.class.getName(), null);
                }
            }
            break;
            case R.id.rl_my_promoter:
                Navigator.openPromoterList(getActivity());
                break;
            case R.id.rl_invite_promoter:
                ShareManager.getInstance().inviteFriends(getActivity());
                break;
        }
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        // The subscription lasts for the fragment's whole life, from onCreate until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ValueIndexPair bean) {
        if (bean != null) {
            // Index 19 puts the value into the shop-name text and index 22 into the company-name
            // text. Other indices and null events are ignored, and String.valueOf turns a null
            // value into "null".
            if (bean.index == 19) {
                String shopName = String.valueOf(bean.value);
                shopNameText.setText(shopName);
            } else if (bean.index == 22) {
                String shopName = String.valueOf(bean.value);
                companyNameText.setText(shopName);
            }
        }
    }

}
