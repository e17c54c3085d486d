/*
 * Lists the user's delivery addresses and lets them be picked, edited, added or deleted. The list
 * is requested through MemberApi when the view is created; onAddressList stores a non-empty result
 * and posts a reload to the UI thread, and showAddresses rebuilds the adapter from that list,
 * marking the selected address by id. Row actions reach the static helpers through
 * AddressRowListener. The fragment also listens on EventBus for saved addresses with index 5,
 * replacing a matching entry in place or reloading the list. It registers on the bus in
 * createFragmentContent and unregisters in onDestroy.
 */
package com.ralrelia.jewelryshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.adapter2.AddressItem;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerFragment extends BaseFragment implements MemberApi.AddressListListener, MemberApi.DeleteAddressListener, MemberApi.NoopListener {

    int addressType;
    private PullToRefreshListView listView;
    DelegateAdapter adapter;
    /**
     * Taken from the "boolean" argument and passed to each row as its selectable flag.
     */
    private boolean selectMode = false;
    /**
     * 已选收货地址
     */
    Address selectedAddress;
    MemberApi addressService;

    /**
     * The latest list from the server or from events; null until the first non-empty result or
     * event arrives.
     */
    List<Address> addresses;

    // Type 4 hands the address back by event and closes the page; other types open the editor
    static void onAddressClicked(AddressManagerFragment fragment, Address address) {
        // With type 4, a null address opens an empty editor of type 4, while a real address is
        // marked with state 1, posted with index 4, and the page closes. Editors opened under any
        // other type get type 5 whatever this fragment's own type is.
        if (fragment.addressType == 4) {
            if (address == null) {
                fragment.openAddressEditor(address, fragment.addressType);
            } else {
                address.state = 1;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ValueIndexPair(address, 4));
                fragment.finishActivity();
            }
        } else {
            fragment.openAddressEditor(address, 5);
        }
    }

    static void deleteAddress(AddressManagerFragment fragment, Address address, int index) {
        if (address != null) {
            // A null address is ignored; the index travels with the request and comes back in
            // onAddressDeleted, where the matching row is removed.
            ProgressDialogs.showProgressWithoutText(fragment.getActivity());
            fragment.addressService.deleteAddress(address, index, fragment);
        }
    }

    static void displayAddresses(AddressManagerFragment fragment, List<Address> list) {
        fragment.showAddresses(list);
    }

    final void openAddressEditor(Address address, int addressType) {
        Bundle bundle = new Bundle();
        // A null address is stored as well, and AddAddressFragment then replaces it with a blank
        // Address.
        bundle.putSerializable("com.ralrelia.jewelryshop.Data", address);
        bundle.putInt("type", addressType);

        Navigator.openAddAddress(getContext(), bundle);
    }

    private void showAddresses(List<Address> addresses) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            Address address = addresses.get(i);
            // When a selection exists, state is rewritten on every row (1 for the matching id, 0
            // for the rest), so at most ids equal to the selection are marked.
            if (selectedAddress != null) {
                if (address.id == selectedAddress.id) {
                    address.state = 1;
                } else {
                    address.state = 0;
                }
            }
            AddressItem addressItem = new AddressItem(address);
            addressItem.setSelectable(selectMode);
            // Each row's listener is given this fragment and the full list being shown.
            addressItem.setListener(new AddressRowListener(this, addresses));
            items.add(addressItem);
        }

        // The adapter is cleared before it is refilled, so repeated calls replace the rows instead
        // of appending duplicates.
        adapter.clearItems();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    private void loadAddresses() {
        addressService.getUserAddresses(this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_address_manager, container, false);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        addressService = new MemberApi();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // if selectMode is true, this fragment will operate as select address mode
            selectMode = arguments.getBoolean("boolean", false);
            addressType = arguments.getInt("type");
            selectedAddress = (Address) arguments.getSerializable("com.ralrelia.jewelryshop.Data");
        }

        LoadingDialogs.showLoading(getActivity());
        loadAddresses();

        listView = (PullToRefreshListView) view.findViewById(R.id.lv_address);
        adapter = new DelegateAdapter(getActivity());
        listView.setAdapter(adapter);

        View footerView = inflater.inflate(R.layout.footer_address_list, null, false);
        // Taps on the footer go to AddressManagerClickListener, which is given this fragment.
        footerView.setOnClickListener(new AddressManagerClickListener(this));
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);

        return view;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_address_manager);
    }

    @Override
    public final void onAddressDeleted(int index) {
        dismissLoading();
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new AddressRemoveTask(this, index));
        }
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    @Override
    public final void onAddressList(List<Address> results) {
        dismissLoading();
        // A null or empty result leaves the previous list and rows untouched.
        if (results != null && results.size() > 0) {
            addresses = results;
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new AddressManagerReloadRunnable(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 更新或者添加地址操作成功后，传递对应的地址对象
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(ValueIndexPair event) {
        // Only events with index 5 are handled. An address whose id is already in the list
        // replaces that entry and the rows are redrawn, while a new id, or an empty list, triggers
        // a full reload. For example, a freshly added address with an unknown id calls
        // loadAddresses.
        if (event != null && event.index == 5) {
            boolean exist = false;
            Address address = (Address) event.value;
            if (addresses == null) {
                addresses = new ArrayList<>();
            }
            if (addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    if (address.id == addresses.get(i).id) {
                        exist = true;
                        addresses.set(i, address);
                        showAddresses(addresses);
                        break;
                    }
                }
                if (!exist) {
                    loadAddresses();
                }
            } else {
                loadAddresses();
            }
        }
    }
}
