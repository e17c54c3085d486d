/*
 * Renders one shipping address as a checkout list row and reuses a recycled row through a holder
 * stored in its tag. getView fills the addressee label, the phone, the joined
 * province/city/area/street text and a state icon. It then installs click and long-click listeners
 * that receive this item and the row position. setSelectable decides whether the state icon is
 * shown at all, and setListener stores a RangeListener on the item.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.RangeListener;
import com.ralrelia.jewelryshop.model.Address;

public final class AddressItem implements ItemProvider {
    private Address address;
    RangeListener listener;
    private AddressViewHolder holder;
    /**
     * Defaults to true, so the state icon is visible unless setSelectable(false) is called before
     * the row is bound.
     */
    private boolean selectable = true;

    public AddressItem(Address address) {
        this.address = address;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {

        // A null convertView means there is no row to recycle, so the layout is inflated against
        // parent without attaching it. The four child views are looked up once and kept in the tag
        // for later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_checkout_address, parent, false);
            holder = new AddressViewHolder();
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.consigneeName = (TextView) convertView.findViewById(R.id.tv_consignee_name);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_number);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_status);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        // With a null address the recycled row keeps its previous text and listeners, because
        // nothing is reset.
        if (address != null) {
            Context context = inflater.getContext();

            String addresseeDesc = String.format(context.getString(R.string.label_address_person),
                    address.addresseeName);
            holder.consigneeName.setText(addresseeDesc);
            holder.phone.setText(String.valueOf(address.addresseePhone));

            // The parts are joined with no separator, e.g. province "A", city "B", area "C" and
            // address "D" give "ABCD".
            String fullAddress = address.province + address.city + address.area + address.address;
            String addressDesc = String.format(context.getString(R.string.label_address_detail),
                    fullAddress);
            holder.detailText.setText(addressDesc);

            if (selectable) {
                holder.stateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.stateIcon.setVisibility(View.GONE);
            }
            // Only state 1 shows the selected image and any other value shows the unselected one.
            // The image is set even when the icon is hidden.
            if (address.state == 1) {
                holder.stateIcon.setImageResource(R.mipmap.ic_address_selected);
            } else {
                holder.stateIcon.setImageResource(R.mipmap.ic_address_unselected);
            }
            // Listeners are replaced on every bind so a recycled row reports this item and
            // position, not the ones it was first created for.
            convertView.setOnClickListener(new IndexClickListener(this, position));
            convertView.setOnLongClickListener(new ItemLongClickListener(this, position));
        }

        return convertView;
    }

    public final void setListener(RangeListener listener) {
        this.listener = listener;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    private static final class AddressViewHolder {
        public TextView detailText;
        public TextView consigneeName;
        public TextView phone;
        public ImageView stateIcon;
    }
}
