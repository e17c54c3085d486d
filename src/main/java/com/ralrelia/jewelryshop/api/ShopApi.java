/*
 * Client for the shop server's member, distribution, withdrawal and WeChat endpoints, where every
 * request method follows one pattern. It appends a fixed path to AppConfig's server URL, passes
 * that through SignedUrlBuilder, collects form arguments in a LinkedHashMap and hands everything
 * to the inherited post2 with an empty HashMap and a response handler. Every method that takes a
 * callback passes it to its handler twice, first as an ErrorCallback and then as its typed
 * interface. The nested interfaces are those typed callbacks; each extends ErrorCallback and adds
 * the result methods its handler calls. ShopApi declares no fields of its own, and results reach
 * callers only through the callbacks.
 */
package com.ralrelia.jewelryshop.api;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.helper.AppUtils;
import com.ralrelia.jewelryshop.model.FavoriteItem;
import com.ralrelia.jewelryshop.model.Income;
import com.ralrelia.jewelryshop.model.IncomeRecord;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.Promoter;
import com.ralrelia.jewelryshop.model.PromoterRank;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.model.RankInfo;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.model.ShopConfig;
import com.ralrelia.jewelryshop.model.ShopInfo;
import com.ralrelia.jewelryshop.model.ShopOwnerInfo;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.model.WXUserInfo;
import com.ralrelia.jewelryshop.model.WithdrawRecord;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ShopApi extends HttpUtils {

	/**
	 * Delivers one clerk's order summary from getClerkOrderInfo, as a Promoter built by
	 * PromoterHandler.
	 */
	public interface PromoterCallback extends ErrorCallback {
		void onLoaded(Promoter promoter);
	}

	/**
	 * Used by getAccountInfo; the result comes as a JSONObject rather than a model class, so the
	 * caller reads its fields itself.
	 */
	public interface AccountInfoCallback extends ErrorCallback {
		void onLoaded(JSONObject obj);
	}

	/**
	 * Receives the activities of one activeType from getActivityList through PromotionListHandler.
	 */
	public interface PromotionItemListCallback extends ErrorCallback {
		void onLoaded(List<PromotionItem> list);
	}

	/**
	 * Besides the inherited onError(String) it declares a no-argument onError, so implementations
	 * must provide both; getClerkList passes it to PromoterListHandler.
	 */
	public interface ClerkListCallback extends ErrorCallback {
		void onLoaded(List<Promoter> list);

		void onError();
	}

	/**
	 * Used by getSettlementLogs; one Income arrives per page request rather than a list, and
	 * onFinish is declared apart from onLoaded and the error methods.
	 */
	public interface IncomeCallback extends ErrorCallback {
		void onLoaded(Income income);

		void onFinish();
	}

	/**
	 * Like ClerkListCallback, it adds a no-argument onError next to the inherited onError(String);
	 * getFavoriteGoods passes it to FavoriteListHandler.
	 */
	public interface FavoriteListCallback extends ErrorCallback {
		void onLoaded(List<FavoriteItem> list);

		void onError();
	}

	/**
	 * Used by getIncomeExpenses for a page of income and expense entries; IncomeRecordCallback
	 * below carries a single entry from getIncomeExpenseById.
	 */
	public interface IncomeRecordListCallback extends ErrorCallback {
		void onLoaded(List<IncomeRecord> list);
	}

	public interface IncomeRecordCallback extends ErrorCallback {
		void onLoaded(IncomeRecord record);
	}

	/**
	 * WithdrawRecordListCallback takes a page from getWithdrawals, while WithdrawRecordCallback
	 * takes one record from getWithdrawLogById.
	 */
	public interface WithdrawRecordListCallback extends ErrorCallback {
		void onLoaded(List<WithdrawRecord> list);
	}

	public interface WithdrawRecordCallback extends ErrorCallback {
		void onLoaded(WithdrawRecord record);
	}

	/**
	 * WxUserInfoResponseHandler calls onLoaded with null when the server answers code 502, and
	 * calls the no-argument onError when the request itself fails.
	 */
	public interface WxUserInfoCallback extends ErrorCallback {
		void onLoaded(WXUserInfo user);

		void onError();
	}

	/**
	 * The no-argument onError is called once the code has been sent; the screens start their
	 * resend countdown there.
	 */
	public interface SecurityCodeCallback extends ErrorCallback {
		void onError();
	}

	/**
	 * getWxAccessToken passes this to WxUserHandler; its results use onLoaded2 and onError2, which
	 * are separate from the inherited onError(String).
	 */
	public interface WxTokenCallback extends ErrorCallback {
		void onLoaded2(WXUserInfo user);

		void onError2(String error);
	}

	/**
	 * Shared by updateShopName, setShopCompanyName and changeNickName; each also passes the
	 * submitted text to its handler.
	 */
	public interface TextResultCallback extends ErrorCallback {
		void onResult(String name);
	}

	/**
	 * Used by unbindClerk together with ActionHandler.
	 */
	public interface UnbindCallback extends ErrorCallback {
		void onError();
	}

	public interface ShopOwnerInfoCallback extends ErrorCallback {
		void onLoaded(ShopOwnerInfo owner);
	}

	/**
	 * Used by checkRealNameAuth with SimpleHandler; onError and onFinish are declared here besides
	 * the inherited onError(String).
	 */
	public interface RealNameCheckCallback extends ErrorCallback {
		void onError();

		void onFinish();
	}

	/**
	 * Used by rebindWxAccount, whose ResultHandler receives it.
	 */
	public interface WxRebindCallback extends ErrorCallback {
		void onSuccess();
	}

	/**
	 * Shared by getShareInfo and spreadGoods, which reach it through different handlers.
	 */
	public interface ShareObjectCallback extends ErrorCallback {
		void onLoaded(ShareObject obj);
	}

	/**
	 * Used by commitAuthInfo with SilentResultHandler.
	 */
	public interface RealNameSubmitCallback extends ErrorCallback {
		void onSuccess();
	}

	/**
	 * WithdrawResponseHandler calls onSuccess on code 200, onWarning on code 805, and onError4 for
	 * every other code, for unreadable replies and for network failures.
	 */
	public interface WithdrawCallback extends ErrorCallback {
		void onSuccess();

		void onWarning(String error);

		void onError4(String error);
	}

	/**
	 * Same shape as PromotionItemListCallback but a distinct type, taken by getLayout.
	 */
	public interface PromotionListCallback extends ErrorCallback {
		void onLoaded(List<PromotionItem> list);
	}

	/**
	 * Each of the next four callbacks pairs with one request: getGradeCardInfo, getPromptFlag,
	 * getMyShop and getShopSettings respectively.
	 */
	public interface PromoterRankCallback extends ErrorCallback {
		void onLoaded(PromoterRank user);
	}

	public interface RankInfoCallback extends ErrorCallback {
		void onLoaded(RankInfo model);
	}

	public interface ShopConfigCallback extends ErrorCallback {
		void onLoaded(ShopConfig map);
	}

	public interface ShopInfoCallback extends ErrorCallback {
		void onLoaded(ShopInfo info);
	}

	/**
	 * Writes the new rank into the logged-in User and saves it through BaseApplication; with no
	 * current user it does nothing.
	 */
	protected static void updateMemberRank(int memberRank) {
		User user = BaseApplication.getInstance().getCurrentUser();
		if (user != null) {
			user.memberRank = memberRank;
			BaseApplication.getInstance().saveUser(user);
		}
	}

	public void getLayout(final PromotionListCallback callback) {
		// The URL is the configured server URL with a fixed path appended by String.format, so a
		// server URL ending in "/" yields a doubled slash before the path.
		String url = String.format("%s/lyzb_app/layout/api/getLayoutByUserId.do", AppConfig.getInstance().getServerUrl());
		// build() produces the address actually posted to; every method here goes through
		// SignedUrlBuilder rather than posting the plain URL.
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		// LinkedHashMap keeps form arguments in insertion order; endpoints without arguments still
		// pass the empty map to post2.
		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// Uses PromotionLayoutHandler, not the PromotionListHandler of getActivityList. The two
		// take different callback interfaces, so they cannot be swapped.
		post2(builder.build(), argmap, new HashMap<String, String>(), new PromotionLayoutHandler(this, callback, callback));
	}

	public void getGradeCardInfo(final PromoterRankCallback callback) {
		String url = String.format("%s/lyzb_app/member/makeMoney/getMyGradeCardInfo.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		post2(builder.build(), argmap, new HashMap<String, String>(), new PromoterRankHandler(this, callback, callback));
	}

	public void getPromptFlag(final RankInfoCallback callback) {
		String url = String.format("%s/lyzb_app/member/makeMoney/upgradePromptFlag.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		post2(builder.build(), argmap, new HashMap<String, String>(), new RankInfoHandler(this, callback, callback));
	}

	public void getMyShop(final ShopConfigCallback callback) {
		String url = String.format("%s/lyzb_app/member/makeMoney/getMyShopInfo.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		post2(builder.build(), argmap, new HashMap<String, String>(), new ShopConfigHandler(this, callback, callback));
	}

	public void getShopSettings(final ShopInfoCallback callback) {
		String url = String.format("%s/lyzb_app/member/getShopBaseSettingInfoByUserId.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		post2(builder.build(), argmap, new HashMap<String, String>(), new ShopInfoHandler(this, callback, callback));
	}

	/**
	 * Paged endpoints send pageNo as given and a fixed pageSize of 10; e.g. pageNo 3 sends
	 * pageNo=3 and pageSize=10, and callers cannot change the page size.
	 */
	public void getIncomeExpenses(final int pageNo, final IncomeRecordListCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/withdrawal/selectIncomeExpensesByUserId.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("pageNo", String.valueOf(pageNo));
		argmap.put("pageSize", "10");

		post2(builder.build(), argmap, new HashMap<String, String>(), new IncomeListHandler(this, callback, callback));
	}

	public void getShopOwnerInfo(final ShopOwnerInfoCallback callback) {
		String url = String.format("%s/lyzb_app/member/certification/getShopOwnerInfo.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		post2(builder.build(), argmap, new HashMap<String, String>(), new ShopOwnerInfoResponseHandler(this, callback, callback));
	}

	public void getIncomeExpenseById(final long id, final IncomeRecordCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/withdrawal/getIncomeExpensesById.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// The long id is sent as its decimal text, e.g. 42 becomes "42".
		argmap.put("id", String.valueOf(id));

		post2(builder.build(), argmap, new HashMap<String, String>(), new IncomeHandler(this, callback, callback));
	}

	/**
	 * Sends type, pageNo and a pageSize of 10; unlike the other paged calls, the result is a
	 * single Income handed to IncomeCallback by IncomeSummaryHandler.
	 */
	public void getSettlementLogs(final int type, final int pageNo, final IncomeCallback callback) {
		String url = String.format("%s/lyzb_app/order/orderSelect/getSettlementLogInfo.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("type", String.valueOf(type));
		argmap.put("pageNo", String.valueOf(pageNo));
		argmap.put("pageSize", "10");

		post2(builder.build(), argmap, new HashMap<String, String>(), new IncomeSummaryHandler(this, callback, callback));
	}

	/**
	 * Favourite goods are fetched ten per page, and FavoriteListHandler reports to the callback.
	 */
	public void getFavoriteGoods(final int pageNo, final FavoriteListCallback callback) {
		String url = String.format("%s/lyzb_app/member/getUserFavGoodsList.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("pageNo", String.valueOf(pageNo));
		argmap.put("pageSize", "10");

		post2(builder.build(), argmap, new HashMap<String, String>(), new FavoriteListHandler(this, callback, callback));
	}

	public void getWithdrawals(final int pageNo, final WithdrawRecordListCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/withdrawal/getWithdrawalsByUserId.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("pageNo", String.valueOf(pageNo));
		argmap.put("pageSize", "10");

		post2(builder.build(), argmap, new HashMap<String, String>(), new WithdrawRecordListResponseHandler(this, callback, callback));
	}

	public void getWithdrawLogById(final long id, final WithdrawRecordCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/withdrawal/getWithdrawLogById.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("id", String.valueOf(id));

		post2(builder.build(), argmap, new HashMap<String, String>(), new WithdrawHandler(this, callback, callback));
	}

	/**
	 * Takes no arguments; WxUserInfoResponseHandler may pass null to onLoaded when the server
	 * answers 502.
	 */
	public void getWxInfos(final WxUserInfoCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/weixin/getWxInfos.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		post2(builder.build(), argmap, new HashMap<String, String>(), new WxUserInfoResponseHandler(this, callback, callback));
	}

	/**
	 * Clerks are fetched page by page with the same fixed pageSize of 10.
	 */
	public void getClerkList(final int pageNo, final ClerkListCallback callback) {
		String url = String.format("%s/lyzb_app/member/select/selectClerkVoByShoperId.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("pageNo", String.valueOf(pageNo));
		argmap.put("pageSize", "10");

		post2(builder.build(), argmap, new HashMap<String, String>(), new PromoterListHandler(this, callback, callback));
	}

	/**
	 * Requests a code for the WeChat rebinding flow; getRealNameSecurityCode hits a different
	 * endpoint and uses SilentActionHandler instead of SimpleActionHandler, so the two are not
	 * interchangeable.
	 */
	public void getSecurityCode(final String phoneNo, final SecurityCodeCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/reBindingWx/getSecurityCode.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("phoneNo", phoneNo);

		post2(builder.build(), argmap, new HashMap<String, String>(), new SimpleActionHandler(this, callback, callback));
	}

	public void updateShopName(final String shopName, final TextResultCallback callback) {
		String url = String.format("%s/lyzb_app/member/certification/updateShopName.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("shopName", shopName);

		// ShopNameSaveHandler takes the name as its third argument, while ShopNameSetHandler and
		// ShopNameUpdateHandler take it last; keep each order when editing these calls.
		post2(builder.build(), argmap, new HashMap<String, String>(), new ShopNameSaveHandler(this, callback, shopName, callback));
	}

	public void getWxAccessToken(final String code, final WxTokenCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/weixin/getAccessTokenV2.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// The code is forwarded unchanged; WxUserHandler reports through onLoaded2 or onError2.
		argmap.put("code", code);

		post2(builder.build(), argmap, new HashMap<String, String>(), new WxUserHandler(this, callback, callback));
	}

	public void getClerkOrderInfo(final long clerkId, final PromoterCallback callback) {
		String url = String.format("%s/lyzb_app/member/select/getClerkOrderInfoByClerkId.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// clerkId is sent as decimal text, and the reply comes back as a single Promoter.
		argmap.put("clerkId", String.valueOf(clerkId));

		post2(builder.build(), argmap, new HashMap<String, String>(), new PromoterHandler(this, callback, callback));
	}

	public void getActivityList(final int activeType, final PromotionItemListCallback callback) {
		String url = String.format("%s/lyzb_app/activity/api/getActivityList.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("activeType", String.valueOf(activeType));

		post2(builder.build(), argmap, new HashMap<String, String>(), new PromotionListHandler(this, callback, callback));
	}

	public void getAccountInfo(final AccountInfoCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/account/getAccountInfo.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// The reply reaches the caller through JsonHandler as a JSONObject, with no model mapping.
		post2(builder.build(), argmap, new HashMap<String, String>(), new JsonHandler(this, callback, callback));
	}

	public void rebindWxAccount(final String phoneNo, final String securityCode, final WXUserInfo user, final WxRebindCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/withdrawal/reBingWxAccount.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("phoneNo", phoneNo);
		argmap.put("securityCode", securityCode);

		// user must not be null, since its nickname, openid and headimgurl are read directly and
		// added after phoneNo and securityCode.
		argmap.put("nickname", user.nickname);
		argmap.put("openid", user.openid);
		argmap.put("headimgurl", user.headimgurl);

		post2(builder.build(), argmap, new HashMap<String, String>(), new ResultHandler(this, callback, callback));
	}

	public void unbindClerk(final long clerkId, final UnbindCallback callback) {
		String url = String.format("%s/lyzb_app/member/clerk/clerkUnbundling.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// Sends only clerkId; the outcome reaches UnbindCallback through ActionHandler.
		argmap.put("clerkId", String.valueOf(clerkId));

		post2(builder.build(), argmap, new HashMap<String, String>(), new ActionHandler(this, callback, callback));
	}

	public void checkRealNameAuth(final RealNameCheckCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/realNameAuthentication/checkIfRealNameAuth.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// No arguments are sent; SimpleHandler reports to RealNameCheckCallback.
		post2(builder.build(), argmap, new HashMap<String, String>(), new SimpleHandler(this, callback, callback));
	}

	/**
	 * There is no callback parameter and NoopHandler is passed to post2, so the caller learns
	 * nothing of the result.
	 */
	public void saveWxShareLog(final int shareType, final String shareUrl) {
		String url = String.format("%s/lyzb_app/member/saveWxShareLog.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("shareType", String.valueOf(shareType));

		// String.valueOf turns a null shareUrl into the text "null", so the field is always sent.
		argmap.put("shareUrl", String.valueOf(shareUrl));

		// userId and memberType are added only when a user is logged in; otherwise only shareType
		// and shareUrl are sent.
		User user = BaseApplication.getInstance().getCurrentUser();
		if (user != null) {
			argmap.put("userId", String.valueOf(user.userId));
			argmap.put("memberType", String.valueOf(user.memberType));
		}

		post2(builder.build(), argmap, new HashMap<String, String>(), new NoopHandler(this));
	}

	public void getShareInfo(final int activeId, final ShareObjectCallback callback) {
		String url = String.format("%s/lyzb_app/market/prompt/getChengshouInfo4WxShareByActiveId.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("activeId", String.valueOf(activeId));

		// activeId is sent as decimal text, and PromotionShareHandler produces the ShareObject.
		post2(builder.build(), argmap, new HashMap<String, String>(), new PromotionShareHandler(this, callback, callback));
	}

	public void commitAuthInfo(final String phoneNo, final String securityCode, final String realName, final String idCardNumber,
			final RealNameSubmitCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/realNameAuthentication/commitAuthInfoV2.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// The four values are sent as given, in the order phoneNo, securityCode, realName,
		// idCardNumber.
		argmap.put("phoneNo", phoneNo);
		argmap.put("securityCode", securityCode);
		argmap.put("realName", realName);
		argmap.put("idCardNumber", idCardNumber);

		post2(builder.build(), argmap, new HashMap<String, String>(), new SilentResultHandler(this, callback, callback));
	}

	public void spreadGoods(List<Product> goods, boolean history, final ShareObjectCallback callback) {
		String url = String.format("%s/lyzb_app/goodspread/api/spread.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// Joins the goods ids with a comma after each one, e.g. ids 5 and 9 give "5,9,"; an empty
		// list sends an empty gIds, and goods must not be null.
		StringBuilder gIds = new StringBuilder();
		for (int i = 0; i < goods.size(); i++) {
			gIds.append(goods.get(i).goodsId).append(",");
		}
		argmap.put("gIds", gIds.toString());

		// The history flag and the goods list go to ShareHandler with the callback, so the handler
		// has them when the reply arrives.
		post2(builder.build(), argmap, new HashMap<String, String>(), new ShareHandler(this, callback, history, goods, callback));
	}

	public void userWithdraw(final long amount, final WithdrawCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/withdrawal/userWithdraw.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// clientIp is read from AppUtils.getLocalIpAddress at call time, and amount is sent as the
		// long's decimal text, e.g. 100 becomes "100".
		argmap.put("clientIp", AppUtils.getLocalIpAddress());

		argmap.put("amount", String.valueOf(amount));

		post2(builder.build(), argmap, new HashMap<String, String>(), new WithdrawResponseHandler(this, callback, callback));
	}

	public void getRealNameSecurityCode(final String phoneNo, final SecurityCodeCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/realNameAuthentication/getSecurityCode.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("phoneNo", phoneNo);

		post2(builder.build(), argmap, new HashMap<String, String>(), new SilentActionHandler(this, callback, callback));
	}

	public void prePayment(final PayCallback callback) {
		String url = String.format("%s/lyzb_app/distribution/weixinpay/prePaymentTo1Fen.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		// Sends only clientIp; PayResponseHandler maps a code 200 reply to a PayBean for
		// onPaySuccess.
		argmap.put("clientIp", AppUtils.getLocalIpAddress());

		post2(builder.build(), argmap, new HashMap<String, String>(), new PayResponseHandler(this, callback, callback));
	}

	public void setShopCompanyName(final String companyName, final TextResultCallback callback) {
		String url = String.format("%s/lyzb_app/member/shoper/setShopCompanyName.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("companyName", companyName);

		// companyName is both sent and handed to ShopNameSetHandler, after the two callback
		// arguments.
		post2(builder.build(), argmap, new HashMap<String, String>(), new ShopNameSetHandler(this, callback, callback, companyName));
	}

	public void changeNickName(final String name, final TextResultCallback callback) {
		String url = String.format("%s/lyzb_app/member/changeNickNameByUserIdV2.do", AppConfig.getInstance().getServerUrl());
		SignedUrlBuilder builder = new SignedUrlBuilder(url);

		LinkedHashMap<String, String> argmap = new LinkedHashMap<String, String>();

		argmap.put("nickName", name);

		// The field is sent under the key nickName, and name goes last to ShopNameUpdateHandler.
		post2(builder.build(), argmap, new HashMap<String, String>(), new ShopNameUpdateHandler(this, callback, callback, name));
	}

}
