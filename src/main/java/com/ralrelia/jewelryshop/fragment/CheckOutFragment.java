/*
 * Order confirmation screen for a single product passed as a serialized argument. initExtraViews
 * fills the product, price and quantity views, then asks yjfPresenter for payment types and the
 * user's address. Each callback posts its work to the UI thread with runOnUiThread. doPay checks
 * the address and, unless paying for others, the chosen method and the WeChat client. It then pays
 * an existing order or creates one first, and onCreated stores the result. Address changes arrive
 * through handleEvent and discard any order already created.
 */
package com.ralrelia.jewelryshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单信息
 */
public class CheckOutFragment extends BasePayFragment implements OrderApi.CreateOrderListener, OrderApi.AddressListener, OrderApi.PayTypeListener {
    /**
     * Set once from the arguments; if it is missing, the screen shows a toast and finishes without
     * binding views.
     */
    Product product;
    /**
     * Null until onAddress or handleEvent supplies one; doPay refuses to continue while it is
     * null.
     */
    Address address;        //对应 Product 的地址
    private View addAddressLayout;


    @Override
    protected String getTitle() {
        return getString(R.string.label_order_confirm);
    }

    @Override
    protected void initExtraViews(View contentView) {
        // Both address rows route clicks to onClick. The empty-state row opens the add-address
        // screen, and the filled row opens the address manager.
        addAddressLayout = contentView.findViewById(R.id.ll_add_address);
        addAddressLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        ImageView arrowRight = (ImageView) contentView.findViewById(R.id.iv_address_arrow_right);
        arrowRight.setImageResource(R.mipmap.ic_address_arrow_right);
        Bundle bundle = getArguments();
        if (bundle != null) {
            product = (Product) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
        }
        if (product == null) {
            showToast(getString(R.string.label_getting_data_fail));
            finishActivity();
        } else {
            User me = BaseApplication.getInstance().getCurrentUser();
            String price;
            String amount;

            // 会员类型 1 按成本价显示
            if (me != null && me.memberType == 1) {
                // Type 1 members also get the direct pay button, while everyone else gets the
                // pay-by-another button.
                payButton.setVisibility(View.VISIBLE);
                payByAnotherButton.setVisibility(View.GONE);
                price = String.format(getString(R.string.label_money), product.costPrice);
                moneyView.setText(price);

                // The total is unit price times quantity: costPrice 120.0 with payAmount 2 gives
                // 240.0, formatted through label_money.
                double cost = product.costPrice * product.payAmount;
                amount = String.format(getString(R.string.label_money), cost);
            } else {
                price = String.format(getString(R.string.label_money), product.marketPrice);
                moneyView.setText(price);

                double cost = product.marketPrice * product.payAmount;
                amount = String.format(getString(R.string.label_money), cost);
                payByAnotherButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.GONE);
            }
            String amountTitle = String.format(getString(R.string.label_order_counttitle), product.payAmount);
            priceView.setText(amount);
            amountView.setText(amountTitle);
            countView.setText("X" + product.payAmount);
            nameView.setText(product.goodsName);
            descView.setText(product.subDescription);
            // The supplier row is hidden when vendorName is null or empty.
            if (TextUtils.isEmpty(product.vendorName)) {
                supplierLayout.setVisibility(View.GONE);
            } else {
                supplierLayout.setVisibility(View.VISIBLE);
                supplierView.setText(product.vendorName);
            }
            String path = product.getMiddleImageUrl();
            ImageLoader.getInstance().displayImage(path, productImage);

            // The payment-type query uses market price times quantity, even for type 1 members
            // whose displayed total uses cost price. The address result arrives later in
            // onAddress.
            yjfPresenter.getPayType(product.marketPrice * product.payAmount, product.goodsId, this);
            yjfPresenter.getAddressByUserId(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_address:
                Bundle bundle = new Bundle();
                // Type 4 is passed to both address screens.
                bundle.putInt("type", 4);
                Navigator.openAddAddress(getActivity(), bundle);
                break;
            case R.id.rl_address:
                Bundle bundle1 = new Bundle();
                // The current address, which may be null, is passed along with type 4 and the
                // "boolean" flag set to true.
                bundle1.putBoolean("boolean", true);
                bundle1.putSerializable("com.ralrelia.jewelryshop.Data", this.address);
                bundle1.putInt("type", 4);
                Navigator.openAddressManager(getContext(), bundle1);
                break;
            default:
                // Any other click is handed to BasePayFragment.
                super.onClick(v);
        }
    }

    @Override
    public void onCreated(Order order) {
        // The created order is kept so a repeated pay tap calls submitPayment instead of creating
        // another order.
        this.order = order;
        // If the fragment is detached, the order is still stored but CheckOutRunnable is not
        // posted.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CheckOutRunnable(this));
        }
    }

    @Override
    public final void onPayType(String error) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CheckOutMessageRunnable(this, error));
        }
    }

    @Override
    public final void onAddress(Address address) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CheckOutAddressRunnable(this, address));
        }
    }

    @Override
    public final void onError(int statusCode, String message) {
        // dismissLoading runs on the calling thread before the UI-thread post, and the error is
        // shown only while the fragment is attached.
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CheckOutErrorRunnable(this, statusCode, message));
        }
    }

    @Override
    protected void doPay() {
        // Without an address, nothing is paid and no order is created.
        if (address == null) {
            showAlert("请填写您的收货地址");
        } else {
            // When payForOthers is set, the payment-method checks are skipped entirely.
            if (!payForOthers) {
                isWechatPay = wechatCheckBox.isChecked();
                isAlipayPay = alipayCheckBox.isChecked();
                isBankTransferPay = unionPayCheckBox.isChecked();
                isYijifuPay = yijipayCheckBox.isChecked();

                // The four checkbox states are first copied into inherited flags; at least one
                // must be ticked.
                if (!isAlipayPay &&
                        !isWechatPay &&
                        !isBankTransferPay &&
                        !isYijifuPay) {
                    showAlert("请选择支付方式");
                    return;

                } else {            //选择了微信支付时，检查微信客户端是否可用
                    if (isWechatPay) {
                        Context context = getActivity();

                        // The WeChat client is checked twice: first that it is installed, then
                        // that it supports the API. Either failure shows its own toast and returns
                        // before any order is created.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                        api.registerApp(AppConfig.getInstance().getWechatAppId());
                        boolean isPaySupported = api.isWXAppInstalled();

                        if (!isPaySupported) {
                            BaseApplication.showToast(context.getString(R.string.pay_wx_pay_client_unexist_tip_message));
                            return;
                        }

                        Context context2 = getActivity();

                        IWXAPI api2 = WXAPIFactory.createWXAPI(context2, null);
                        api2.registerApp(AppConfig.getInstance().getWechatAppId());
                        boolean isPaySupported2 = api2.isWXAppSupportAPI();

                        if (!isPaySupported2) {
                            BaseApplication.showToast(context2.getString(R.string.pay_wx_pay_client_unsupport_tip_message));
                            return;
                        }
                    }
                }
            }

            // An order kept from an earlier onCreated is paid directly. Otherwise a progress
            // dialog is shown and an order is created, with the result arriving in onCreated.
            if (order != null) {
                submitPayment();
            } else {
                ProgressDialogs.showProgress(getActivity());
                yjfPresenter.createOrder(product, address, this);
            }
            // The analytics event is sent whenever this point is reached, whether paying or
            // creating an order.
            MobclickAgent.onEvent(getContext(), "pay_order");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_checkout;
    }

    @Override
    public final void handleEvent(ValueIndexPair pair) {
        if (pair != null) {
            // Index 4 delivers a chosen Address, and its street field is overwritten with
            // province, city, area and street joined. For example, province "A", city "B", area
            // "C" and street "D" becomes "ABCD".
            if (pair.index == 4) {
                address = (Address) pair.value;
                address.address = address.province + address.city + address.area + address.address;
                // An order created with the previous address is not reused for the new one.
                order = null;
                updateAddressView();
            } else {
                // Index 6 clears the current address and requests the user's address again; any
                // other index goes to the base handler.
                if (pair.index == 6) {
                    address = null;
                    yjfPresenter.getAddressByUserId(this);
                } else {
                    super.handleEvent(pair);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getContext(), "order_page");
    }

    /**
     * Shows exactly one of the two address rows: the filled row when an address is set, otherwise
     * the add-address row.
     */
    final void updateAddressView() {
        if (address != null) {
            consigneeNameView.setText(String.format(getString(R.string.label_address_person), address.addresseeName));
            numberView.setText(address.addresseePhone);
            String detail = String.format(getString(R.string.label_address_detail), address.address);
            addressView.setText(detail);
            addressLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }
}
