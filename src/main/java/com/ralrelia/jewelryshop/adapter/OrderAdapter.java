/*
 * Renders orders as list rows. getView inflates a row or reuses a recycled one, then binds the
 * first product's image, name, description and quantity. Next it binds the order's number and its
 * state text and color. The price shown and the extra submitter details depend on the current
 * user's member type. Each row gets a listener that opens that order's detail, and holders are
 * cached as view tags so recycled rows skip the view lookups.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.OrderInfo;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends InflaterBaseAdapter {

	private List<Order> orders = new ArrayList<Order>();
	/**
	 * Holds the holder of the row being bound; every getView call reassigns it, so it only has
	 * meaning within that call.
	 */
	private OrderViewHolder holder;

	public OrderAdapter(Context context) {
		super(context);
	}

	/**
	 * Orders are matched by the id of their nested OrderInfo, not by object identity, and only the
	 * first match is removed. Orders whose OrderInfo is null never match.
	 */
	public final void removeOrder(Order order) {
		if (order == null || this.getCount() <= 0)
			return;
		// The loop returns right after a removal, so this count, taken beforehand, is never used
		// on the shortened list.
		int count = this.getCount();
		for (int i = 0; i < count; i++) {
			OrderInfo currentOrder = order.orders;
			OrderInfo thisOrder = orders.get(i).orders;
			if (currentOrder != null && thisOrder != null && currentOrder.id == thisOrder.id) {
				orders.remove(i);
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * The list is not notified here; the caller refreshes it.
	 */
	public final void addOrders(List<Order> orders) {
		this.orders.addAll(orders);
	}

	public final void clearOrders() {
		this.orders.clear();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = getInflater().inflate(R.layout.list_item_order, parent, false);
			holder.orderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
			holder.state = (TextView) convertView.findViewById(R.id.tv_order_state);
			holder.count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.description = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
			holder.submitter = (TextView) convertView.findViewById(R.id.tv_submitter);
			holder.submitterContainer = convertView.findViewById(R.id.ll_submitter);
			holder.submitTime = (TextView) convertView.findViewById(R.id.tv_submit_time);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		Order order = (Order) orders.get(position);

		if (order != null) {
			Context context = getInflater().getContext();
			User u = BaseApplication.getInstance().getCurrentUser();
			// This stays null unless one of the member-type branches below sets it, and a null
			// amount leaves the money text empty.
			String amount = null;
			// bind product information
			if (order.orderGoodsList != null && order.orderGoodsList.length > 0) {
				Product product = order.orderGoodsList[0];
				if (product != null) {

					// The image URL falls back in order: the first middle image, then the first
					// small image, then the first of imageUrls, and the single imgUrl only when
					// imageUrls is null or empty. For example, empty middle URLs and small URLs of
					// ["a"] give "a".
					String url = null;
					String[] urls = product.middleImageUrls;
					if (urls != null && urls.length > 0) {
						url = urls[0];
					}

					if (TextUtils.isEmpty(url)) {
						urls = product.smallImageUrls;
						if (urls != null && urls.length > 0) {
							url = urls[0];
						}
					}

					if (TextUtils.isEmpty(url)) {
						urls = product.imageUrls;
						if (urls != null && urls.length > 0) {
							url = urls[0];
						} else {
							url = product.imgUrl;
						}
					}

					ImageLoader.getInstance().displayImage(url, holder.image);

					holder.name.setText(product.goodsName);

					// Users who are not member type 1, or no logged-in user at all, see the
					// product's market price. Member type 1 gets the order total set further down
					// instead.
					if (u == null || u.memberType != 1) {
						amount = String.format(context.getString(R.string.label_money), product.marketPrice);
					}

					holder.description.setText(product.subDescription);
					holder.count.setText("X" + product.payAmount);
				}
			}

			// bind order information
			OrderInfo orderInfo = order.orders;
			if (orderInfo != null) {

				// For member type 1 this replaces the product price. If the order has no
				// OrderInfo, such a user gets an empty amount.
				if (u != null && u.memberType == 1) {
					amount = String.format(context.getString(R.string.label_money), orderInfo.orderMomey);
				}

				holder.orderNumber.setText(String.valueOf(orderInfo.orderId));

				// Unknown state codes keep the default label in black. Codes 1 and 7 use the
				// cancel color, 0 uses the unpaid color, and the rest are black.
				String orderState = context.getString(R.string.label_unknown);
				int colorResId = R.color.black;
				if (orderInfo.orderState == 1) {
					orderState = context.getString(R.string.label_canceled);
					colorResId = R.color.color_order_cancel;
				} else if (orderInfo.orderState == 0) {
					orderState = context.getString(R.string.label_unpaid);
					colorResId = R.color.color_ordermoney_color;
					// For member type 2, an unpaid order with paidFlag 1 gets a fixed literal
					// label in place of the resource string; the color does not change.
					if (u != null && u.memberType == 2) {
						if (orderInfo.paidFlag == 1) {
							orderState = "待支付(已申请代付)";
							colorResId = R.color.color_ordermoney_color;
						}
					}

				} else if (orderInfo.orderState == 2) {
					orderState = context.getString(R.string.label_paid);
					colorResId = R.color.black;
				} else if (orderInfo.orderState == 3) {
					orderState = context.getString(R.string.label_shipped);
					colorResId = R.color.black;
				} else if (orderInfo.orderState == 4) {
					orderState = context.getString(R.string.label_received);
					colorResId = R.color.black;
				} else if (orderInfo.orderState == 5) {
					orderState = context.getString(R.string.label_returned);
					colorResId = R.color.black;
				} else if (orderInfo.orderState == 6) {
					orderState = context.getString(R.string.label_refund);
					colorResId = R.color.black;
				} else if (orderInfo.orderState == 7) {
					orderState = context.getString(R.string.label_closed);
					colorResId = R.color.color_order_cancel;
				} else if (orderInfo.orderState == 8) {
					orderState = context.getString(R.string.label_finished);
					colorResId = R.color.black;
				}
				// member type 1 with a paid-on-behalf order: append the "代付" mark to the state
				if (u != null && u.memberType == 1 && orderInfo.paidFlag == 1) {
					orderState = String.format("%s(代付)", orderState);
				}

				holder.state.setTextColor(context.getResources().getColor(colorResId));
				holder.state.setText(orderState);
				// The submitter block shows under the same condition as the mark above. It is
				// hidden in every other case, so a recycled row does not keep it visible.
				if (u != null && u.memberType == 1 && orderInfo.paidFlag == 1) {
					holder.submitterContainer.setVisibility(View.VISIBLE);
					holder.submitter.setText(String.format("提交人:%s", orderInfo.memberNickName));
					try {
						// createTime goes to Date(long), so it is read as milliseconds since the
						// epoch. If formatting fails, the error is logged and the row keeps its
						// previous time text.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
						Date date = new Date(orderInfo.createTime);
						holder.submitTime.setText(sdf.format(date));
					} catch (Exception e) {
						Log.e(OrderAdapter.class.getName(), e.getMessage());
					}
				} else {
					holder.submitterContainer.setVisibility(View.GONE);
				}

			}
			// The money text is set on every bind, with an empty string when no amount was
			// produced, so recycled rows never keep a stale price.
			holder.money.setText(amount == null ? "" : amount);

			// A new listener on each bind captures this row's order, which replaces the listener
			// left from the row's earlier use.
			convertView.setOnClickListener(new OrderClickListener(this, order, context));

		}
		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	private static final class OrderViewHolder {
		private TextView orderNumber;
		private TextView state;
		private TextView count;
		private TextView description;
		private TextView name;
		private TextView money;
		private ImageView image;
		private TextView submitter;
		private TextView submitTime;
		private View submitterContainer;
	}
}
