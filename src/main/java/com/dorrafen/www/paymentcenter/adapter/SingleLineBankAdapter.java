/*
 * Shows each BindCard as a single row with the bank icon, the bank name followed by the tail of
 * the card number, and the card type name. Rows are recycled through a SingleLineViewHolder stored
 * in the view tag, so findViewById runs only when a new row is inflated, and every field is
 * rewritten on each bind. It tracks no selected card.
 */
package com.dorrafen.www.paymentcenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrafen.www.frameworks.adapter.BaseArrayAdapter;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

import java.util.List;

public final class SingleLineBankAdapter extends BaseArrayAdapter<BindCard> {

  private LayoutInflater inflater;

  public SingleLineBankAdapter(Context context, List<BindCard> data) {
    super(context, data);
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view;
    SingleLineViewHolder holder;
    // A null convertView means there is no row to recycle; inflating against parent with
    // attachToRoot false gives the row its layout params without adding it to the list.
    if (convertView == null) {
      view = inflater.inflate(
          ResourceIds.LayoutIds.paymentcenter_bindcard_bindcard_singleline_item_view, parent, false);
      holder = new SingleLineViewHolder(view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (SingleLineViewHolder) view.getTag();
    }
    BindCard card = getItem(position);
    Uri iconUri = Uri.parse(card.getSmallIcon());
    holder.bankIcon.setImageURI(iconUri);
    // Renders the bank name, then "(尾号" (ending in), the value from BindCardUtils.lastFourDigits
    // and ")", so bank name B with digits 1234 gives "B(尾号1234)".
    holder.bankName.setText(String.format("%s(尾号%s)", card.getBankName(), BindCardUtils.lastFourDigits(card.getCardNo())));
    holder.cardType.setText(BindCardUtils.cardTypeName(card.getCardType()));
    return view;
  }

  /**
   * Holds the icon, name and card type views of one row, looked up once when the row is inflated.
   */
  final static class SingleLineViewHolder {

    SimpleDraweeView bankIcon;

    TextView bankName;

    TextView cardType;

    public SingleLineViewHolder(View view) {
      bankIcon = (SimpleDraweeView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_bindcard_singleline_item_view_bankIcon_iv);
      bankName = (TextView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_bindcard_singleline_item_view_bankName_tv);
      cardType = (TextView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_bindcard_singleline_item_view_cartType_tv);
    }
  }
}
