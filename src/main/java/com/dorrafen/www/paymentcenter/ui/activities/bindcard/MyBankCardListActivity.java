/*
 * Shows the user's bound cards and the entry point for adding one. onCreate reads the partner user
 * id extra and places a BindCardsListFragment for that id into the list container. It hands the
 * same fragment to the SuperScrollView and to a MyBankCardListCallback. onResume reloads the
 * fragment's data, so the list refreshes each time the screen comes back to the front. The add
 * item goes to password verification when the password flag is set, otherwise straight to card
 * number entry as a starter of bind type 1.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;

import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.utils.DisplayUtils;
import com.dorrafen.www.frameworks.utils.ViewUtils;
import com.dorrafen.www.frameworks.view.PaymentCenterBarItem;
import com.dorrafen.www.frameworks.view.PaymentCenterHeader2;
import com.dorrafen.www.paymentcenter.ResourceIds.LayoutIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ViewIds;
import com.dorrafen.www.paymentcenter.util.PwdFlagUtils;
import com.dorrafen.www.paymentcenter.view.SuperScrollView;

public class MyBankCardListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Started without a request code; CLEAR_TOP closes the screens above an existing instance,
     * which is how InputCardNoActivity returns here after a successful bind.
     */
    public static void start(Context context, String partnerUserId){
        Intent intent = new Intent(context, MyBankCardListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("partnerUserId", partnerUserId);
        context.startActivity(intent);
    }

    SuperScrollView scrollView;

    PaymentCenterBarItem addItem;

    PaymentCenterHeader2 header;

    BindCardsListFragment listFragment;

    private String partnerUserId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        // Both branches use bind type 1; InputCardNoActivity, started as a starter, reopens this
        // list on success instead of reporting a result.
        if (PwdFlagUtils.isPwdFlagSet()) {
            ValidPasswordActivity.start(this, 1);
        } else {
            InputCardNoActivity.start(this, 1, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.paymentcenter_bindcard_mybankcardlist_activity);
        scrollView = (SuperScrollView) findView(ViewIds.paymentcenter_bindcard_mybankcardlist_activity_containContainer_sv);
        addItem = (PaymentCenterBarItem) findView(ViewIds.paymentcenter_bindcard_mybankcardlist_activity_add_pcbi);
        header = (PaymentCenterHeader2) findView(ViewIds.paymentcenter_header2_pch2);

        addItem.setOnClickListener(this);

        Bundle args = getIntent().getExtras();
        if (args != null && args.containsKey("partnerUserId")) {
            this.partnerUserId = args.getString("partnerUserId");
        }

        ViewUtils.adjustLayout(header);
        ViewUtils.adjustLayout(addItem);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int defaultHeight = metrics.heightPixels;
        int addItemHeight = addItem.getMeasuredHeight();
        int headerHeight = header.getMeasuredHeight();
        int listHeight = DisplayUtils.dp2px(this, 140.0f);

        // Created in onCreate, which runs before every onResume, so reloadData always has an
        // instance to call.
        listFragment = BindCardsListFragment.newInstance(partnerUserId);

        scrollView.setBindCardsListFragment(listFragment);

        listFragment.setDataListener(new MyBankCardListCallback(MyBankCardListActivity.this));

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // replace removes any fragment already in the container, so after the activity is
        // recreated only the new fragment is shown.
        transaction.replace(ViewIds.paymentcenter_bindcard_mybankcardlist_activity_listContainer_fl,
                listFragment);

        // commit is asynchronous; the fragment is attached on the main thread after onCreate
        // returns.
        transaction.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from the add flow shows the new
        // card.
        listFragment.reloadData();
    }
}
