/*
 * Lists the banks that can be bound, one row each with icon, bank name, card type name and the
 * per-payment and daily amount limits. getView recycles rows through a SupportedBankViewHolder
 * kept in the view tag and rewrites every field on each bind, so no values from a previous bank
 * survive reuse. The icon address is adjusted before loading, and a missing address reaches the
 * image view as a null Uri.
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
import com.dorrafen.www.paymentcenter.entities.SupportedBank;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

import java.util.List;

public final class SupportedBankAdapter extends BaseArrayAdapter<SupportedBank> {

  private LayoutInflater inflater;

  public SupportedBankAdapter(Context context, List<SupportedBank> data) {
    super(context, data);
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view;
    SupportedBankViewHolder holder;
    if (convertView == null) {
      view = inflater.inflate(
          ResourceIds.LayoutIds.paymentcenter_bindcard_supportedbanklist_list_item_view, parent,
          false);
      holder = new SupportedBankViewHolder(view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (SupportedBankViewHolder) view.getTag();
    }
    SupportedBank bank = getItem(position);
    String smallIcon = bank.getSmallIcon();
    // The literal "1.png" is replaced wherever it occurs, so an address ending in "bank1.png"
    // becomes "bank.png" and one ending in "21.png" becomes "2.png".
    if (smallIcon != null && smallIcon.length() > 0) {
      smallIcon = smallIcon.replace("1.png", ".png");
    }
    // A null address yields a null Uri without calling Uri.parse.
    Uri iconUri = smallIcon != null ? Uri.parse(smallIcon) : null;
    holder.bankIcon.setImageURI(iconUri);
    holder.bankName.setText(bank.getBankName());
    holder.cardType.setText(BindCardUtils.cardTypeName(bank.getCardType()));
    // Per-payment limit first, then daily limit, with the amounts as received, so 5000 and 20000
    // give "笔限5000    日限20000".
    holder.maxAmount.setText(
        String.format("笔限%s    日限%s", bank.getSingleMaxAmount(), bank.getDailyMaxAmount()));
    return view;
  }

  /**
   * Holds the four child views of one supported-bank row, looked up once per inflated row.
   */
  static final class SupportedBankViewHolder {

    SimpleDraweeView bankIcon;

    TextView bankName;

    TextView maxAmount;

    TextView cardType;

    public SupportedBankViewHolder(View view) {
      bankIcon = (SimpleDraweeView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_supportedbanklist_list_item_view_icon_iv);
      bankName = (TextView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_supportedbanklist_list_item_view_bankName_tv);
      cardType = (TextView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_supportedbanklist_list_item_view_cardType_tv);
      maxAmount = (TextView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_supportedbanklist_list_item_view_max_tv);
    }
  }
}
