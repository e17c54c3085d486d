/*
 * Builds and sends the member-account requests: login, registration, security-code and password
 * flows, addresses, avatar and shop logo, online status, certification, upload token, app version
 * and device token. Each method reads the base URL from AppConfig, appends a fixed path and runs
 * it through SignedUrlBuilder. It then fills an ordered parameter map and passes it to the
 * inherited get or post2, together with a per-request handler that parses the reply and calls the
 * listener. Ten methods also add the app key and an MD5 "sign" built from the app key, a literal
 * 0, selected parameter values and the app secret. Every method that takes a listener passes it
 * twice, once as the error callback and once as the result listener.
 */
package com.ralrelia.jewelryshop.api;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.helper.CryptoUtil;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.model.Jeweller;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.model.VersionInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MemberApi extends HttpUtils
{
  /**
   * Result of getAppVersion; the reply is parsed by VersionResponseHandler.
   */
  public interface VersionListener extends ErrorCallback
  {
    void onVersionInfo(VersionInfo versionInfo);
  }

  /**
   * Result of setAvatar, whose handler is also given the avatar string that was sent.
   */
  public interface AvatarListener extends ErrorCallback
  {
    void onAvatarFailed(String message);

    void onAvatarUpdated(String avatar, String message);
  }

  public static abstract interface ShopLogoListener extends HttpUtils.ErrorCallback
  {
    public abstract void onLogoFailed(String message);

    public abstract void onLogoUpdated(String shopLogo, String message);
  }

  /**
   * Result of registerHuanxin; neither outcome carries data.
   */
  public interface HuanxinRegisterListener extends ErrorCallback
  {
    void onHuanxinFailed();

    void onHuanxinRegistered();
  }

  public interface MemberInfoListener extends ErrorCallback
  {
    void onMemberInfo(User user);
  }

  public interface OnlineStatusListener extends ErrorCallback
  {
    void onOnlineChanged(boolean online);
  }

  public interface SimpleCallback extends ErrorCallback
  {
  }

  /**
   * Result of getShoperInfo, delivered as a Jeweller.
   */
  public interface ShoperInfoListener extends ErrorCallback
  {
    void onShoperInfo(Jeweller jeweller);
  }

  /**
   * Result of deleteAddress; index is the position the caller passed in, not a server value.
   */
  public interface DeleteAddressListener extends ErrorCallback
  {
    void onAddressDeleted(int index);
  }

  public interface UpdateAddressListener extends ErrorCallback
  {
    void onAddressUpdated();
  }

  public interface NoopListener extends ErrorCallback
  {
  }

  public interface AddressListListener extends ErrorCallback
  {
    void onAddressList(List<Address> addresses);
  }

  public interface AddAddressListener extends ErrorCallback
  {
    void onAddressAdded();
  }

  public interface CertificationListener extends ErrorCallback
  {
    void onCertificationSubmitted();
  }

  /**
   * Result of getUploadToken; the token is the reply's "uptoken" field.
   */
  public interface UploadTokenListener extends ErrorCallback
  {
    void onUploadToken(String token);
  }

  public interface ResetPasswordListener extends ErrorCallback
  {
    void onPasswordReset();
  }

  public interface LoginListener extends ErrorCallback
  {
    void onLoggedIn();
  }

  /**
   * Shared by checkInviteCode, checkSecurityCode and checkRetrievePasswordCode.
   */
  public interface CodeCheckListener extends ErrorCallback
  {
    void onCodeChecked();
  }

  /**
   * Shared by getSecurityCode and getRetrievePasswordCode, which use different handlers.
   */
  public interface SecurityCodeListener extends ErrorCallback
  {
    void onSecurityCodeSent();
  }

  /**
   * Result of isRegistered; both outcomes carry a message.
   */
  public interface RegistrationListener extends ErrorCallback
  {
    void onPhoneRegistered(String message);

    void onPhoneNotRegistered(String message);
  }

  /**
   * Shared by retrievePassword and registerForLogin.
   */
  public interface AccountListener extends ErrorCallback
  {
    void onAccountDone();
  }

  /**
   * Sends the online flag as its decimal string and also gives the int to FlagResponseHandler.
   */
  public final void setOnline(int isOnline, OnlineStatusListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/consultant/setOnline.do", url);
    // The builder receives only the URL; the parameters travel separately to get, as in every
    // method here.
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    // LinkedHashMap iterates in insertion order, so the map keeps the order in which parameters
    // are put.
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("isOnline", String.valueOf(isOnline));
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new FlagResponseHandler(this, listener, listener, isOnline));
  }

  public final void registerHuanxin(long userId, HuanxinRegisterListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/register/registHuanxin.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("userId", String.valueOf(userId));
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    params.put("easemob_prefix", "r");
    // The source is appKey + "0" + "r" + userId + appSecret. For user 42 the digest covers the app
    // key, then "0r42", then the secret. The "r" is the same literal sent as easemob_prefix, and
    // changing any part or its order changes the digest.
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append("r").append(String.valueOf(userId)).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new CompletionHandler(this, listener, listener));
  }

  /**
   * The member id is sent as a decimal string; UserResponseHandler turns the reply into a User.
   */
  public final void getMemberInfo(long memberId, MemberInfoListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/info/getMemberInfoV2.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("memberId", String.valueOf(memberId));
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new UserResponseHandler(this, listener, listener));
  }

  /**
   * Asks only for page 1 with a page size of 50, so at most the first 50 addresses are requested.
   */
  public final void getUserAddresses(AddressListListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/addressManage/getUserAddress.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("pageNo", "1");
    params.put("pageSize", "50");
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new UserAddressListCallback(this, listener, listener));
  }

  /**
   * Sends an empty parameter map; no member id is passed in.
   */
  public final void getShoperInfo(ShoperInfoListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/shoper/getShoperInfo.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new JewellerResponseHandler(this, listener, listener));
  }

  /**
   * Uses the get overload that takes no parameter map, since the token request has no parameters.
   */
  public final void getUploadToken(UploadTokenListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/user/uploadToken.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    url = urlBuilder.build();
    get(url, new HashMap<String, String>(), new UploadTokenCallback(this, listener, listener));
  }

  /**
   * Sends an empty parameter map; VersionResponseHandler builds the VersionInfo.
   */
  public final void getAppVersion(VersionListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/version/getAppVersion.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new VersionResponseHandler(this, listener, listener));
  }

  /**
   * Only address.id goes to the server, while index goes to DeleteAddressCallback for the
   * listener.
   */
  public final void deleteAddress(Address address, int index, DeleteAddressListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/addressManage/delAddress.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("id", String.valueOf(address.id));
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new DeleteAddressCallback(this, listener, listener, index));
  }

  /**
   * Sends the seven address fields without an id, since the server assigns it; updateAddress sends
   * the same fields plus id.
   */
  public final void addAddress(Address address, AddAddressListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/addressManage/addAddress.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("address", address.address);
    params.put("addresseeName", address.addresseeName);
    params.put("addresseePhone", address.addresseePhone);
    params.put("area", address.area);
    params.put("city", address.city);
    params.put("postcode", address.postcode);
    params.put("province", address.province);
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new AddAddressCallback(this, listener, listener));
  }

  /**
   * Unlike addAddress, the id is included, and it is placed between city and postcode in the map.
   */
  public final void updateAddress(Address address, UpdateAddressListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/addressManage/updateAddress.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("address", address.address);
    params.put("addresseeName", address.addresseeName);
    params.put("addresseePhone", address.addresseePhone);
    params.put("area", address.area);
    params.put("city", address.city);
    params.put("id", String.valueOf(address.id));
    params.put("postcode", address.postcode);
    params.put("province", address.province);
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new UpdateAddressCallback(this, listener, listener));
  }

  /**
   * No listener is taken: SimpleMessageHandler gets only this api, so callers learn nothing of the
   * outcome.
   */
  public final void uploadDeviceToken(String deviceToken)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/push/uploadDeviceToken.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("deviceToken", deviceToken);
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new SimpleMessageHandler(this));
  }

  /**
   * The avatar string is both sent and handed to KeyedListHandler.
   */
  public final void setAvatar(String avatar, AvatarListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/setAvatarByUserId.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("avatar", avatar);
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new KeyedListHandler(this, listener, listener, avatar));
  }

  /**
   * The source is appKey + "0" + phoneNo + appSecret. getRetrievePasswordCode and isRegistered
   * build the same source, so for one phone number all three produce the same sign.
   */
  public final void getSecurityCode(String phoneNo, SecurityCodeListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/register/getSecurityCode.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("phoneNo", phoneNo);
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append(phoneNo).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new RegisterSecurityCodeHandler(this, listener, listener));
  }

  /**
   * The signature inputs match getSecurityCode; only the path and the handler (ResultCodeHandler)
   * differ.
   */
  public final void isRegistered(String phoneNo, RegistrationListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/register/isRegistered.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("phoneNo", phoneNo);
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append(phoneNo).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new ResultCodeHandler(this, listener, listener));
  }

  /**
   * The logo value is both sent and handed to KeyedMessageHandler.
   */
  public final void setShopLogo(String shopLogo, ShopLogoListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/shoper/setShoperLogo.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("shopLogo", shopLogo);
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new KeyedMessageHandler(this, listener, listener, shopLogo));
  }

  /**
   * The signature covers appKey, "0", the invite code and the secret.
   */
  public final void checkInviteCode(String inviteCode, CodeCheckListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/register/checkInviteCode.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("inviteCode", inviteCode);
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    // Only the invite code is signed here, even though registerForLogin signs it together with
    // other values.
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append(inviteCode).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new ActionResponseHandler(this, listener, listener));
  }

  /**
   * Login is sent with post2, not get, and the phone number is also given to LoginResponseHandler.
   */
  public final void login(String phoneNo, String password, LoginListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/login/login.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("phoneNo", phoneNo);
    params.put("passWord", password);
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    // After the literal 0, the signed values follow the alphabetical order of their parameter
    // names (passWord before phoneNo), not the order they were put into the map.
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append(password).append(phoneNo).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    post2(url, params, new HashMap<String, String>(), new LoginResponseHandler(this, listener, phoneNo, listener));
  }

  /**
   * This call carries neither app key nor sign, and both passwords are sent as entered, with
   * newPwd placed before oldPwd.
   */
  public final void resetPassword(String oldPassword, String newPassword, ResetPasswordListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/info/resetPassword.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("newPwd", newPassword);
    params.put("oldPwd", oldPassword);
    url = urlBuilder.build();
    post2(url, params, new HashMap<String, String>(), new ReloadHandler(this, listener, listener));
  }

  /**
   * The signature covers phoneNo then securityCode, which is both their map order and the
   * alphabetical order of the names.
   */
  public final void checkSecurityCode(String phoneNo, String securityCode, CodeCheckListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/register/checkSecurityCode.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("phoneNo", phoneNo);
    params.put("securityCode", securityCode);
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    // For phone "138" and code "5566", the part between the app key and the secret is "01385566".
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append(phoneNo).append(securityCode).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    // ResultOnlyHandler handles the reply; checkRetrievePasswordCode signs the same inputs but
    // sends them to a different path.
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new ResultOnlyHandler(this, listener, listener));
  }

  /**
   * Resets a forgotten password from a phone number and an SMS code, sent by post2.
   */
  public final void retrievePassword(String phoneNo, String newPassword, String securityCode, AccountListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/retrievePassword/retrievePassword.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("phoneNo", phoneNo);
    params.put("newPassWord", newPassword);
    params.put("securityCode", securityCode);
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    // The signed order is newPassWord, phoneNo, securityCode, which is alphabetical by parameter
    // name and matches the map order here.
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append(newPassword).append(phoneNo).append(securityCode).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    post2(url, params, new HashMap<String, String>(), new RefreshHandler(this, listener, listener));
  }

  /**
   * Creates an account and logs it in; RegisterLoginHandler saves the returned user under phoneNo.
   */
  public final void registerForLogin(String phoneNo, String password, String securityCode, String inviteCode, AccountListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/register/registerForLogin.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("phoneNo", phoneNo);
    params.put("passWord", password);
    params.put("inviteCode", inviteCode);
    params.put("securityCode", securityCode);
    params.put("easemob_prefix", "r");
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    // The signed order is r, inviteCode, password, phoneNo, securityCode, which is alphabetical by
    // parameter name (easemob_prefix first). The map holds them in a different order, so only the
    // signature source fixes this sequence.
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append("r").append(inviteCode).append(password).append(phoneNo).append(securityCode).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    post2(url, params, new HashMap<String, String>(), new RegisterLoginHandler(this, listener, phoneNo, listener));
  }

  /**
   * The six fields go out unsigned via get, in the reverse of their argument order.
   */
  public final void commitCertification(String companyName, String shopName, String shopOwner, String residentCard, String residentUrl, String businessLicenceUrl, CertificationListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/certification/commetCertificationV2.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("businessLicenceUrl", businessLicenceUrl);
    params.put("residentCard", residentCard);
    params.put("residentUrl", residentUrl);
    params.put("shopOwner", shopOwner);
    params.put("shopName", shopName);
    params.put("companyName", companyName);
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new CertificationCallback(this, listener, listener));
  }

  /**
   * It signs the same inputs as getSecurityCode but calls the retrieve-password path and uses
   * DefaultActionHandler.
   */
  public final void getRetrievePasswordCode(String phoneNo, SecurityCodeListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/retrievePassword/getSecurityCode.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("phoneNo", phoneNo);
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append(phoneNo).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new DefaultActionHandler(this, listener, listener));
  }

  /**
   * This matches checkSecurityCode in parameters and signature, but calls the retrieve-password
   * path with its own handler.
   */
  public final void checkRetrievePasswordCode(String phoneNo, String securityCode, CodeCheckListener listener)
  {
    String url = AppConfig.getInstance().getBaseUrl();
    url = String.format("%s/lyzb_app/member/retrievePassword/checkSecurityCode.do", url);
    SignedUrlBuilder urlBuilder = new SignedUrlBuilder(url);
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("phoneNo", phoneNo);
    params.put("securityCode", securityCode);
    String appKey = AppConfig.getInstance().getAppKey();
    params.put("appkey", appKey);
    StringBuilder signSource = new StringBuilder().append(appKey).append(0).append(phoneNo).append(securityCode).append(AppConfig.getInstance().getAppSecret());
    try
    {
      params.put("sign", CryptoUtil.md5(signSource.toString()));
    }
    catch (Exception e)
    {
      // the request goes out without a signature
    }
    url = urlBuilder.build();
    get(url, params, new HashMap<String, String>(), new RetrievePasswordCodeCheckHandler(this, listener, listener));
  }
}
