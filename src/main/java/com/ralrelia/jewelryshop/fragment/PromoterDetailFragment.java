/*
 * Shows one promoter from the fragment arguments: avatar, nickname, earnings, order count, sales,
 * and up to four ordered goods in a grid. createFragmentContent binds the argument at once and
 * also requests order info by memberId, and onLoaded posts a runnable with the fresh Promoter. The
 * static package-private helpers showUnfriendDialog and unfriend take the fragment. unfriend asks
 * ShopApi to unbind the promoter's memberId and reports back through the UnbindCallback methods.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.adapter2.OrderGoodsItem;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.Promoter;
import com.ralrelia.jewelryshop.widget.PromptDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PromoterDetailFragment extends BaseFragment implements ShopApi.PromoterCallback, ShopApi.UnbindCallback {

    /**
     * Null when the arguments carry no promoter. bindData and unfriend dereference it.
     */
    Promoter promoter;

    private ImageView avatarView;

    private TextView nameView;

    private TextView orderCountView;

    private TextView salesView;

    private TextView offerView;

    private GridView orderGridView;

    private DelegateAdapter orderAdapter;

    ShopApi promotionApi = new ShopApi();

    /**
     * Shows the dialog with no title, passes the cancel and confirm labels in that order, and
     * hands PromoterDetailDialogListener the result.
     */
    static void showUnfriendDialog(PromoterDetailFragment fragment) {
        String message = fragment.getString(R.string.label_want_to_unfriend);
        String confirm = fragment.getString(R.string.label_confirm);
        String cancel = fragment.getString(R.string.label_cancel);
        PromptDialog.create(fragment.getContext()).show(null, message, cancel, confirm, new PromoterDetailDialogListener(fragment));
    }

    /**
     * Dereferences fragment.promoter, so it must only be called once a promoter has been read from
     * the arguments.
     */
    static void unfriend(PromoterDetailFragment fragment) {
        fragment.promotionApi.unbindClerk(fragment.promoter.memberId, fragment);
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_my_promoter);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View promoterView = inflater.inflate(R.layout.layout_promoter_detail, container, false);
        avatarView = (ImageView) promoterView.findViewById(R.id.iv_avatar);
        nameView = (TextView) promoterView.findViewById(R.id.tv_name);
        orderCountView = (TextView) promoterView.findViewById(R.id.tv_total_order);
        salesView = (TextView) promoterView.findViewById(R.id.tv_total_sell);
        offerView = (TextView) promoterView.findViewById(R.id.tv_total_offer);
        orderGridView = (GridView) promoterView.findViewById(R.id.gv_order);
        promoterView.findViewById(R.id.btn_dismiss).setOnClickListener(new PromoterDetailShareClickListener(this));

        // Read after the views are looked up, because bindData writes into them. Without a
        // promoter argument nothing is bound and no request is sent.
        Bundle bundle = getArguments();
        if (bundle != null) promoter = (Promoter) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
        if (promoter != null) {
            // The request goes out first, and bindData then shows the argument's data right away.
            // Any later result is posted to the UI thread through onLoaded.
            promotionApi.getClerkOrderInfo(promoter.memberId, this);
            bindData();
        }
        return promoterView;
    }

    /**
     * Precondition: promoter is non-null and createFragmentContent has found the views.
     */
    final void bindData() {
        ImageLoader.getInstance().displayImage(promoter.avatar, avatarView, BaseApplication.getAvatarOptions());
        nameView.setText(promoter.nickname);

        String s = String.format(getString(R.string.label_money), promoter.shoperEarnings);
        offerView.setText(s);
        orderCountView.setText(String.format("%s单", promoter.totalOrderAmount));
        s = String.format(getString(R.string.label_money), promoter.totalOrderMoney);
        salesView.setText(s);

        Promoter.OrderGoods[] orders = promoter.orderGoods;
        if (orders != null && orders.length > 0) {
            orderGridView.setVisibility(View.VISIBLE);
            List<ListItem> data = new ArrayList<>();
            int count = orders.length;
            // The grid shows at most the first four goods. For example, 7 orders show orders 0 to
            // 3, and 2 orders show both.
            if (count > 4) count = 4;
            for (int j = 0; j < count; j++) {
                data.add(new OrderGoodsItem(orders[j]));
            }
            // A new adapter is built on each call and replaces the grid's previous one.
            orderAdapter = new DelegateAdapter(getContext());
            orderAdapter.addItems(data);
            orderGridView.setAdapter(orderAdapter);
        } else {
            // A null or empty goods array hides the grid with GONE, so it takes no space.
            orderGridView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoaded(final Promoter promoter) {
        // Ignores a null result and ignores results that arrive after the fragment is detached.
        if (promoter != null && getActivity() != null)
            getActivity().runOnUiThread(new PromoterDetailUpdateRunnable(this, promoter));
    }

    @Override
    public final void onError(final String errorMessage) {
        // Keeps the page open and shows the message.
        dismissLoading();
        showMessageAsync(errorMessage);
    }

    @Override
    public final void onError() {
        dismissLoading();
        // Closes the hosting activity after dismissing the loading indicator.
        finishActivity();
    }
}
