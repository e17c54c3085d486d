/*
 * Runs the promotion tab. When the view is created, refreshView looks at the current user's member
 * type to choose which ShopApi requests to start and how the header looks. Each ShopApi result
 * comes back through an onLoaded overload, which reposts it to the UI thread with runOnUiThread.
 * The header is filled from either a ShopConfig or a PromoterRank. Promotion entries go into a
 * GridView whose height is set by hand. EventBus events, told apart by index, can redraw the grid,
 * swap the logo or rerun refreshView, so the fragment registers in onCreate and unregisters in
 * onDestroy.
 */
package com.ralrelia.jewelryshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.activity.CommonGuideActivity;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.adapter2.PromotionItemProvider;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.helper.ShareManager;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.PromoterRank;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.model.RankInfo;
import com.ralrelia.jewelryshop.model.ShopConfig;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshScrollView;
import com.ralrelia.jewelryshop.storage.PreferenceStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements one ShopApi callback interface for each kind of request it starts, so the onLoaded
 * overloads below are told apart only by their parameter type.
 */
public class PromotionTabFragment extends BaseFragment implements View.OnClickListener,
        ShopApi.AccountInfoCallback,
        ShopApi.PromotionListCallback,
        ShopApi.PromoterRankCallback,
        ShopApi.RankInfoCallback,
        ShopApi.ShopConfigCallback {

    TextView shopNameText;
    TextView nicknameText;

    View giftLayout;

    TextView giftText;

    ImageView logoImage;

    TextView withdrawMoneyText;
    TextView totalIncomeText;

    TextView qaText;
    View qaLayout;

    protected TextView shopLabelText;

    private ImageView levelImage;

    protected PullToRefreshScrollView scrollView;
    private View rootView;
    private Button invitationButton;

    /**
     * A single ShopApi instance serves every request here, and each call passes this fragment as
     * its callback.
     */
    private ShopApi dataManager = new ShopApi();

    private GridView gridView;

    /**
     * Read from resources in onCreate, before createFragmentContent calls refreshView. It is the
     * divisor in showPromotionItems and adjustGridHeight, so a value of zero would make both throw
     * ArithmeticException.
     */
    private int gridColumns;
    private DelegateAdapter gridAdapter;

    public static String promotionTag = "promotion";

    /**
     * Builds an entry with only name and iconUrl set. refreshView uses it for the fixed entries
     * shown to unauthenticated shop members.
     */
    private static PromotionItem createItem(String name, String iconUrl) {
        PromotionItem item = new PromotionItem();
        item.name = name;
        item.iconUrl = iconUrl;
        return item;
    }

    double amount = 0;
    double income;

    /**
     * Levels 0 and 1 both give offset 0, and any level n above 1 gives n-1. For example, level 3
     * selects the base icon plus 2.
     */
    private void setLevelIcon(int level) {
        int iconId = level != 0 ? level - 1 : 0;
        // level icons are consecutive resources starting at the first level's icon
        levelImage.setImageResource(iconId + 2130903115);
    }

    /**
     * Gives each row a height of screen width divided by gridColumns, which makes square cells
     * across the full width, and adds the grid's top and bottom padding. For example, 7 items in 3
     * columns gives 7/3 = 2 rows, and the remainder 1 adds a third row. On a 1080-pixel-wide
     * screen that is padding + 3 × 360. The total is written into the layout params, and
     * requestLayout applies it.
     */
    private void adjustGridHeight(GridView gridView) {
        ListAdapter gridAdapter = gridView.getAdapter();
        if (gridAdapter != null) {
            int rowCount;
            int count = gridAdapter.getCount();
            rowCount = count / gridColumns;
            if ((count % gridColumns) != 0) {
                rowCount++;
            }
            int size = gridView.getPaddingBottom() + gridView.getPaddingTop();
            for (int i = 0; i < rowCount; i++) {
                size += BaseApplication.getInstance().getScreenWidth() / gridColumns;
            }
            ViewGroup.LayoutParams gridViewLayoutParams = gridView.getLayoutParams();
            gridViewLayoutParams.height = size;
            gridView.setLayoutParams(gridViewLayoutParams);
            gridView.requestLayout();
        }
    }

    /**
     * Static and package-visible, taking the fragment explicitly. It ends the pull-to-refresh
     * first, then fills the header from the rank, falling back to the current user's nickname when
     * the rank has none. The QA row is shown only for a non-empty topEditor, and the gift row only
     * for a non-empty giftBagUrl; that row's click listener is replaced with one bound to this
     * rank. The logo depends on the user's memberRank: 1, 2 and 3 each have a symbol, and any
     * other value keeps the current image.
     */
    static void showPromoterRank(PromotionTabFragment fragment, PromoterRank rank) {
        User user = BaseApplication.getInstance().getCurrentUser();
        fragment.scrollView.onRefreshComplete();
        if (!TextUtils.isEmpty(rank.nickname)) {
            fragment.shopNameText.setText(rank.nickname);
        } else {
            fragment.shopNameText.setText(user.getNickname());
        }
        fragment.nicknameText.setText(rank.editor);
        if (!TextUtils.isEmpty(rank.topEditor)) {
            fragment.qaText.setText(rank.topEditor);
            fragment.qaLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.qaLayout.setVisibility(View.GONE);
        }
        fragment.giftText.setText(rank.giftBagText);
        if (!TextUtils.isEmpty(rank.giftBagUrl)) {
            fragment.giftLayout.setVisibility(View.VISIBLE);
            fragment.giftLayout.setOnClickListener(new PromotionTabGiftBagClickListener(fragment, rank));
        } else {
            fragment.giftLayout.setVisibility(View.GONE);
        }
        if (user.memberRank == 1) {
            fragment.logoImage.setImageResource(R.mipmap.ic_symbol_fairy);
        } else if (user.memberRank == 2) {
            fragment.logoImage.setImageResource(R.mipmap.ic_symbol_human);
        } else if (user.memberRank == 3) {
            fragment.logoImage.setImageResource(R.mipmap.ic_symbol_beast);
        }
        fragment.qaLayout.setOnClickListener(new PromotionTabTopRankClickListener(fragment, rank));
    }

    /**
     * The shop-member counterpart of showPromoterRank. It uses the same name fallback and the same
     * QA row rule, but loads the logo from storeImageUrl and sets the level icon from config.rank.
     * It does not touch the gift row.
     */
    static void showShopConfig(PromotionTabFragment fragment, ShopConfig config) {
        fragment.scrollView.onRefreshComplete();
        User user = BaseApplication.getInstance().getCurrentUser();
        if (!TextUtils.isEmpty(config.shopName)) {
            fragment.shopNameText.setText(config.shopName);
        } else {
            fragment.shopNameText.setText(user.getNickname());
        }
        fragment.nicknameText.setText(config.editor);
        if (!TextUtils.isEmpty(config.topEditor)) {
            fragment.qaText.setText(config.topEditor);
            fragment.qaLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.qaLayout.setVisibility(View.GONE);
        }
        fragment.loadLogo(config.storeImageUrl);
        fragment.setLevelIcon(config.rank);
        fragment.qaLayout.setOnClickListener(new PromotionTabShopConfigClickListener(fragment, config));
    }

    /**
     * Loads the image asynchronously through Universal Image Loader into logoImage, using the
     * application's default display options.
     */
    private void loadLogo(String url) {
        ImageLoader.getInstance().displayImage(url, logoImage, BaseApplication.getDefaultImageOptions());
    }

    /**
     * Styles the shared header after the base setup: it sets the background and makes the title
     * text white.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderBackground();
        setTitleColor(Color.parseColor("#ffffff"));
    }

    /**
     * Finds the views and wires the click targets, then calls refreshView at the very end.
     * refreshView uses invitationButton, levelImage, logoImage, shopLabelText and the grid, so it
     * must stay after all of them are bound. Here the gift row gets this fragment as its click
     * listener; showPromoterRank later replaces that listener or hides the row.
     */
    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_tab_promotion_new, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gv_promotion);
        withdrawMoneyText = (TextView) rootView.findViewById(R.id.tv_withdraw_money);
        rootView.findViewById(R.id.rl_total_income).setOnClickListener(this);
        logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
        logoImage.setOnClickListener(this);
        invitationButton = (Button) rootView.findViewById(R.id.btn_invitation);
        invitationButton.setOnClickListener(this);
        shopNameText = (TextView) rootView.findViewById(R.id.tv_shop_name);
        nicknameText = (TextView) rootView.findViewById(R.id.tv_nickname);
        rootView.findViewById(R.id.rl_withdraw).setOnClickListener(this);
        rootView.findViewById(R.id.iv_promotion).setOnClickListener(this);
        levelImage = (ImageView) rootView.findViewById(R.id.iv_level);
        qaText = (TextView) rootView.findViewById(R.id.tv_qa);

        giftLayout = rootView.findViewById(R.id.ll_gift);
        giftLayout.setOnClickListener(this);
        giftText = (TextView) rootView.findViewById(R.id.tv_gift);

        qaLayout = rootView.findViewById(R.id.ll_qa);
        // The adapter is created once per view and refilled by showPromotionItems, not recreated.
        gridAdapter = new DelegateAdapter(getActivity());
        totalIncomeText = (TextView) rootView.findViewById(R.id.tv_total_income);
        shopLabelText = (TextView) rootView.findViewById(R.id.tv_label_shop);
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.ptr_scrollView);
        scrollView.setOnRefreshListener(new PromotionTabRefreshListener(this));
        this.refreshing = false;
        refreshView();
        return rootView;
    }


    /**
     * gridColumns is read here, before createFragmentContent runs, so the grid arithmetic has its
     * divisor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        gridColumns = getResources().getInteger(R.integer.promotion_grid_size);
        // The first-run guide is shown over this tab until it stores IS_FIRST_PROMOTION_GUIDE.
        if (!PreferenceStore.getBoolean("IS_FIRST_PROMOTION_GUIDE")) {
            Bundle params = new Bundle();
            params.putBoolean("translucent", true);
            CommonGuideActivity.startGuide(getActivity(), PromotionGuideOneFragment.class.getName(), params);
        }
    }

    /**
     * Asks for the prompt flag again each time the tab resumes, in addition to the requests
     * refreshView starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        dataManager.getPromptFlag(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        BaseApplication.releaseView(rootLayout);
        super.onDestroyView();
        Runtime.getRuntime().gc();
    }

    /**
     * Dispatches on the index. Index 18 redraws the current grid items without reloading them.
     * Index 25 carries a logo URL in value and loads it if it is non-empty. Index 26 reruns
     * refreshView, which starts every request again. Null events and any other index are ignored.
     */
    @Subscribe
    public void onEvent(ValueIndexPair data) {
        if (data != null) {
            if (data.index == 18) {
                gridAdapter.notifyDataSetChanged();
            } else if (data.index == 25) {
                String imageUrl = String.valueOf(data.value);
                if (!TextUtils.isEmpty(imageUrl))
                    loadLogo(imageUrl);
            } else if (data.index == 26) {
                this.refreshView();
            }
        }
    }

    /**
     * The invitation and promotion entries act only when needLogin returns false. A user with
     * memberType 4 gets an alert on the promotion entry before that check is made. The withdraw
     * and income rows open their screens without any check. The logo opens shop settings only for
     * memberType 1 with authState 1, and otherwise does nothing.
     */
    @Override
    public void onClick(View v) {
        User user = BaseApplication.getInstance().getCurrentUser();
        switch (v.getId()) {
            case R.id.btn_invitation:
                if (!BaseApplication.needLogin(getActivity())) {
                    ShareManager shareManager = ShareManager.getInstance();
                    shareManager.inviteFriends(getActivity());
                }
                break;
            case R.id.iv_promotion:
                if (user != null && user.memberType == 4) {
                    showAlert(getString(R.string.label_can_not_promotion));
                    return;
                } else if (!BaseApplication.needLogin(getActivity())) {
                    CommonFragmentActivity.start(getActivity(), ShopTabFragment.class.getName(), null);
                }
                break;
            case R.id.rl_withdraw:
                Navigator.openWithdrawMain(getActivity());
                break;
            case R.id.rl_total_income:
                Navigator.openIncomeMain(getActivity());
                break;
            case R.id.iv_logo:
                user = BaseApplication.getInstance().getCurrentUser();
                boolean authenticated = user != null && user.memberType == 1 && user.authState == 1;
                if (authenticated) {
                    Bundle bundle = new Bundle();
                    Navigator.openShopSetting(getActivity(), bundle);
                }
                break;
        }
    }

    /**
     * Dropped when the fragment is detached, because getActivity is then null. Otherwise the
     * response is applied on the UI thread through PromotionTabIncomeRunnable.
     */
    @Override
    public final void onLoaded(JSONObject response) {
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(new PromotionTabIncomeRunnable(this, response));
    }

    /**
     * A null or empty list is ignored, so the grid keeps whatever it showed before.
     */
    @Override
    public final void onLoaded(List<PromotionItem> layout) {
        if (layout != null && layout.size() > 0 && getActivity() != null) {
            getActivity().runOnUiThread(new PromotionTabBindListRunnable(this, layout));
        }
    }

    /**
     * Same detach and null guard as the other callbacks, before switching to the UI thread.
     */
    @Override
    public final void onLoaded(PromoterRank response) {
        if (response == null || getActivity() == null)
            return;

        getActivity().runOnUiThread(new PromotionTabRankRunnable(this, response));
    }

    /**
     * Rebuilds the grid from scratch. Each real item gets a provider wired to itemListener, then
     * blank providers with no listener pad the last row to full width. For example, 7 items in 3
     * columns gives 7 % 3 = 1, so 2 blanks are added for 9 cells; an exact multiple adds none. The
     * adapter is set again and the height recalculated from the padded count.
     */
    protected final void showPromotionItems(List<PromotionItem> layout) {
        scrollView.onRefreshComplete();
        gridAdapter.clearItems();
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < layout.size(); i++) {
            PromotionItemProvider provider = new PromotionItemProvider(layout.get(i));
            provider.setListener(itemListener);
            items.add(provider);
        }
        int modulus = items.size() % gridColumns;
        if (modulus != 0)
            for (int i = 0; i < (gridColumns - modulus); i++) {
                items.add(new PromotionItemProvider(new PromotionItem()));
            }
        gridAdapter.addItems(items);
        gridView.setAdapter(gridAdapter);
        adjustGridHeight(gridView);
    }

    @Override
    public final void onLoaded(RankInfo response) {
        if (response == null || getActivity() == null)
            return;

        getActivity().runOnUiThread(new PromotionTabRankInfoRunnable(this, response));
    }


    @Override
    public final void onLoaded(ShopConfig shopConfig) {
        if (shopConfig == null || getActivity() == null)
            return;

        getActivity().runOnUiThread(new PromotionTabConfigRunnable(this, shopConfig));
    }

    /**
     * Ignores the message and only passes the fragment to PromotionTabRefreshRunnable on the UI
     * thread, and only while attached.
     */
    @Override
    public final void onError(final String message) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new PromotionTabRefreshRunnable(this));
    }

    /**
     * memberType 1 gets the invitation button, the level icon and a default logo, and requests its
     * shop. Every other user, including a null one, gets the grade-card label and the first symbol
     * logo, and requests grade-card info and the prompt flag. memberType 1 users with authState
     * other than 1 get three fixed grid entries built locally; everyone else loads the layout
     * through getLayout. Account info is requested in every case.
     */
    protected final void refreshView() {
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null && user.memberType == 1) {
            invitationButton.setVisibility(View.VISIBLE);
            levelImage.setVisibility(View.VISIBLE);
            setLevelIcon(user.memberRank);
            logoImage.setImageResource(R.mipmap.ic_default_shop_logo);
            dataManager.getMyShop(this);
        } else {
            shopLabelText.setText("我的等级卡");
            logoImage.setImageResource(R.mipmap.ic_symbol_fairy);
            invitationButton.setVisibility(View.GONE);
            levelImage.setVisibility(View.GONE);
            dataManager.getGradeCardInfo(this);
            dataManager.getPromptFlag(this);
        }
        if (user != null) {
            String nickname = user.getNickname();
            nicknameText.setText(nickname);
        }
        user = BaseApplication.getInstance().getCurrentUser();
        if (user != null && user.memberType == 1 && user.authState != 1) {
            List<PromotionItem> layout = new ArrayList<>(3);
            layout.add(createItem("分享赚", "2130903128"));
            layout.add(createItem("赚佣金", "2130903266"));
            layout.add(createItem("活动红包", "2130903221"));
            showPromotionItems(layout);
        } else {
            dataManager.getLayout(this);
        }
        dataManager.getAccountInfo(this);
    }

    /**
     * Ends only the pull-to-refresh animation and loads nothing.
     */
    protected final void stopRefreshing() {
        scrollView.onRefreshComplete();
    }

    protected boolean refreshing = false;

    /**
     * Attached to every real grid entry in showPromotionItems. It is built with this fragment, so
     * item callbacks can reach it.
     */
    protected RefreshListener itemListener = new PromotionTabRetryListener(this);

    @Override
    protected final String getTitle() {
        return getString(R.string.tab_text_shop);
    }

    @Override
    protected final boolean hasStatusBarPadding() {
        return true;
    }

    @Override
    protected final boolean isBackEnabled() {
        return false;
    }

    @Override
    protected final boolean isHeaderLineVisible() {
        return false;
    }
}
