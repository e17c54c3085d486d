/*
 * Binds a list of BindCard entries to list rows showing the bank icon, the bank name, the card
 * number with its card type name, and a default tag that is visible only on the card whose pact
 * number matches selectedPactNo. The constructor inflates and measures one throwaway row so
 * callers can read a fixed row height through getItemHeight, for example to size a list container.
 * getView reuses convertView rows through a ViewHolder kept in the view tag, so each row looks up
 * its child views once. setSelectedPactNo only stores the new value, and rows change when they are
 * next bound.
 */
package com.dorrafen.www.paymentcenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrafen.www.frameworks.adapter.BaseArrayAdapter;
import com.dorrafen.www.frameworks.utils.ViewUtils;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

import java.util.List;

public final class BindCardAdapter extends BaseArrayAdapter<BindCard> {

  private LayoutInflater inflater;
  private String selectedPactNo;
  private int itemHeight;

  public BindCardAdapter(Context context, String selectedPactNo, List<BindCard> data) {
    super(context, data);
    this.inflater = LayoutInflater.from(context);
    this.selectedPactNo = selectedPactNo;
    // Inflated without a parent only to be measured; its height is cached and this view is never
    // shown.
    View view = inflater.inflate(ResourceIds.LayoutIds.paymentcenter_bindcard_bindcard_item_view, null);
    ViewUtils.measure(view);
    this.itemHeight = view.getMeasuredHeight();
  }

  private boolean isPactSelected(int position) {
    BindCard card = getItem(position);
    // An empty or null selectedPactNo selects no card, not even a card whose own pact number is
    // empty.
    return !TextUtils.isEmpty(selectedPactNo) && selectedPactNo.equals(card.getPactNo());
  }

  public final int getItemHeight() {
    return itemHeight;
  }

  public final void setSelectedPactNo(String selectedPactNo) {
    this.selectedPactNo = selectedPactNo;
  }

  @Override
  public final int getItemViewType(int position) {
    isPactSelected(position);
    return 0;
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view;
    ViewHolder holder;
    if (convertView == null) {
      view = inflater.inflate(ResourceIds.LayoutIds.paymentcenter_bindcard_bindcard_item_view, parent, false);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (ViewHolder) view.getTag();
    }
    BindCard card = getItem(position);
    Uri iconuri = Uri.parse(card.getSmallIcon());
    holder.bankIcon.setImageURI(iconuri);
    holder.bankName.setText(card.getBankName());
    // Three spaces separate the two parts, so card number X and type name Y render as "X   Y".
    holder.bankCode.setText(String.format("%s   %s", card.getCardNo(), BindCardUtils.cardTypeName(card.getCardType())));
    // Visibility is set in both branches because a recycled row may still carry the previous
    // card's tag state.
    if (isPactSelected(position)) {
      holder.defaultTag.setVisibility(View.VISIBLE);
    } else {
      holder.defaultTag.setVisibility(View.GONE);
    }
    return view;
  }

  /**
   * Caches the four child views of one row; it is built once per inflated row and stored as that
   * row's tag.
   */
  static final class ViewHolder {

    SimpleDraweeView bankIcon;

    TextView bankName;

    TextView bankCode;

    TextView defaultTag;

    public ViewHolder(View view) {
      bankIcon = (SimpleDraweeView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_bindcard_item_view_bankIcon_iv);
      bankName = (TextView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_bindcard_item_view_bankName_tv);
      bankCode = (TextView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_bindcard_item_view_bankCode_tv);
      defaultTag = (TextView) view.findViewById(
          ResourceIds.ViewIds.paymentcenter_bindcard_bindcard_item_view_default_tv);
    }
  }
}
