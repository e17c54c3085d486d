/*
 * Base activity for screens that host fragments. onCreate is final and calls the overridable
 * initContent hook, so subclasses build their UI there instead of overriding onCreate.
 * showFragment swaps a fragment into the content_container view and applies the change at once.
 * onPause and onResume report to the MobclickAgent analytics session.
 */
package com.ralrelia.jewelryshop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.fragment.BaseFragment;
import com.ralrelia.jewelryshop.model.Product;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Returns null, not an empty array, when the input is null or empty. Each element must be a
	 * Product, or the cast throws ClassCastException; two Product objects give a Product[2] in the
	 * same order.
	 */
	protected static Product[] toProducts(Object[] productObjects) {
		Product[] products = null;
		if (productObjects != null && productObjects.length > 0) {
			products = new Product[productObjects.length];
			for (int i = 0; i < productObjects.length; i++) {
				products[i] = (Product) productObjects[i];
			}
		}
		return products;
	}

	/**
	 * Empty hook called from onCreate right after super.onCreate; subclasses set their content
	 * view here before calling showFragment.
	 */
	protected void initContent(Bundle savedInstanceState) {
	}

	protected final void showFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.content_container, fragment);
		// commitAllowingStateLoss lets the swap go ahead even after state is saved, but the change
		// can then be lost on restore; executePendingTransactions applies it synchronously, so the
		// fragment is attached when this returns.
		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	protected final void showFragment(final BaseFragment baseFragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The subtitle becomes the fragment's tag, so the fragment can later be looked up with
		// findFragmentByTag.
		transaction.replace(R.id.content_container, baseFragment,
				baseFragment.getSubtitle());
		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	protected final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
