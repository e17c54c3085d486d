/*
 * Handles the product list from a query made for one consultant. It stamps each product with that
 * consultant's name, the query time and the given state, and saves each one through ProductDao. It
 * then broadcasts the whole batch as an array, so the notification screen can start or refresh,
 * and finally sends a separate "receiveMessage" broadcast. Both error callbacks ignore their
 * message.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.Context;
import android.content.Intent;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.api.ProductListCallback;
import com.ralrelia.jewelryshop.storage.ProductDao;
import com.ralrelia.jewelryshop.model.Product;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// 商品结果回调
final class ProductResultListener implements ProductListCallback {
	ProductResultListener(MainActivity activity, String consultantName, int state, Context context) {
		this.activity = activity;
		this.consultantName = consultantName;
		this.state = state;
		this.context = context;
	}

	final MainActivity activity;
	final String consultantName;
	final int state;
	/**
	 * Context used only to send the two broadcasts.
	 */
	final Context context;

	@Override
	public final void onErrorMessage(String message) {
	}

	@Override
	public final void onProductsLoaded(List<Product> products) {
		// A null or empty result does nothing: nothing is saved and no broadcast is sent.
		if ((products != null) && (products.size() > 0)) {
			// 查询出的新商品记录保存到数据库，同时将所有新查询到的商品通过广播发送出去
			Product data[] = new Product[products.size()];
			for (int i = 0; i < products.size(); ++i) {
				Product product = products.get(i);
				product.consultantName = consultantName;
				// Each product gets a new formatter and the current time, to the minute, in the
				// device's local time zone.
				product.searchTime = new SimpleDateFormat("yyyy/MM/dd HH:mm")
						.format(new Date());
				product.state = state;
				data[i] = product;

				// 保存数据库
				ProductDao.getInstance().insertProduct(product);
			}

			// 发送通知
			String notificationIntent;
			// "refreshNotification" is the action NotificationReceiver handles to append pages.
			// "startNotification" is used when BaseApplication reports that no notification is
			// showing.
			if (BaseApplication.getInstance().isNotificationShowing()) {
				// 通知已开始，则刷新通知
				notificationIntent = "refreshNotification";
			} else {
				// 通知未开始，则显示通知
				notificationIntent = "startNotification";
			}

			Intent intent = new Intent();
			intent.setAction(notificationIntent);
			// 广播的数据为所有新产生的商品信息数组
			intent.putExtra("com.ralrelia.jewelryshop.Data", data);

			context.sendBroadcast(intent);

			// This second broadcast carries no data and is always sent after the product
			// broadcast.
			Intent intent2 = new Intent("receiveMessage");
			context.sendBroadcast(intent2);
		}
	}

	@Override
	public final void onError(String message) {
	}

}
