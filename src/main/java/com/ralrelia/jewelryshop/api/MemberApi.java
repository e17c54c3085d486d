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
  public interface VersionListener extends ErrorCallback
  {
    void onVersionInfo(VersionInfo paramVersionInfo);
  }

  public interface AvatarListener extends ErrorCallback
  {
    void onAvatarFailed(String paramString);

    void onAvatarUpdated(String paramString1, String paramString2);
  }

  public static abstract interface ShopLogoListener extends HttpUtils.ErrorCallback
  {
    public abstract void onLogoFailed(String paramString);

    public abstract void onLogoUpdated(String paramString1, String paramString2);
  }

  public interface HuanxinRegisterListener extends ErrorCallback
  {
    void onHuanxinFailed();

    void onHuanxinRegistered();
  }

  public interface MemberInfoListener extends ErrorCallback
  {
    void onMemberInfo(User paramUser);
  }

  public interface OnlineStatusListener extends ErrorCallback
  {
    void onOnlineChanged(boolean paramBoolean);
  }

  public interface SimpleCallback extends ErrorCallback
  {
  }

  public interface ShoperInfoListener extends ErrorCallback
  {
    void onShoperInfo(Jeweller paramJeweller);
  }

  public interface DeleteAddressListener extends ErrorCallback
  {
    void onAddressDeleted(int paramInt);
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
    void onAddressList(List<Address> paramList);
  }

  public interface AddAddressListener extends ErrorCallback
  {
    void onAddressAdded();
  }

  public interface CertificationListener extends ErrorCallback
  {
    void onCertificationSubmitted();
  }

  public interface UploadTokenListener extends ErrorCallback
  {
    void onUploadToken(String paramString);
  }

  public interface ResetPasswordListener extends ErrorCallback
  {
    void onPasswordReset();
  }

  public interface LoginListener extends ErrorCallback
  {
    void onLoggedIn();
  }

  public interface CodeCheckListener extends ErrorCallback
  {
    void onCodeChecked();
  }

  public interface SecurityCodeListener extends ErrorCallback
  {
    void onSecurityCodeSent();
  }

  public interface RegistrationListener extends ErrorCallback
  {
    void onRegistrationChecked(String paramString);

    void onRegistrationFailed(String paramString);
  }

  public interface AccountListener extends ErrorCallback
  {
    void onAccountDone();
  }

  public final void setOnline(int paramInt, OnlineStatusListener paramOnlineStatusListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/consultant/setOnline.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("isOnline", String.valueOf(paramInt));
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new FlagResponseHandler(this, paramOnlineStatusListener, paramOnlineStatusListener, paramInt));
  }

  public final void registerHuanxin(long paramLong, HuanxinRegisterListener paramHuanxinRegisterListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/register/registHuanxin.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("userId", String.valueOf(paramLong));
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    AppConfig.getInstance();
    localLinkedHashMap.put("easemob_prefix", "r");
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append("r").append(String.valueOf(paramLong)).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new CompletionHandler(this, paramHuanxinRegisterListener, paramHuanxinRegisterListener));
  }

  public final void getMemberInfo(long paramLong, MemberInfoListener paramMemberInfoListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/info/getMemberInfoV2.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("memberId", String.valueOf(paramLong));
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new UserResponseHandler(this, paramMemberInfoListener, paramMemberInfoListener));
  }

  public final void getUserAddresses(AddressListListener paramAddressListListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/addressManage/getUserAddress.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("pageNo", "1");
    localLinkedHashMap.put("pageSize", "50");
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new UserAddressListCallback(this, paramAddressListListener, paramAddressListListener));
  }

  public final void getShoperInfo(ShoperInfoListener paramShoperInfoListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/shoper/getShoperInfo.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    LinkedHashMap<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new JewellerResponseHandler(this, paramShoperInfoListener, paramShoperInfoListener));
  }

  public final void getUploadToken(UploadTokenListener paramUploadTokenListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/user/uploadToken.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    str = localSignedUrlBuilder.build();
    get(str, new HashMap<String, String>(), new UploadTokenCallback(this, paramUploadTokenListener, paramUploadTokenListener));
  }

  public final void getAppVersion(VersionListener paramVersionListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/version/getAppVersion.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    LinkedHashMap<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new VersionResponseHandler(this, paramVersionListener, paramVersionListener));
  }

  public final void deleteAddress(Address paramAddress, int paramInt, DeleteAddressListener paramDeleteAddressListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/addressManage/delAddress.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("id", String.valueOf(paramAddress.id));
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new DeleteAddressCallback(this, paramDeleteAddressListener, paramDeleteAddressListener, paramInt));
  }

  public final void addAddress(Address paramAddress, AddAddressListener paramAddAddressListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/addressManage/addAddress.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("address", paramAddress.address);
    localLinkedHashMap.put("addresseeName", paramAddress.addresseeName);
    localLinkedHashMap.put("addresseePhone", paramAddress.addresseePhone);
    localLinkedHashMap.put("area", paramAddress.area);
    localLinkedHashMap.put("city", paramAddress.city);
    localLinkedHashMap.put("postcode", paramAddress.postcode);
    localLinkedHashMap.put("province", paramAddress.province);
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new AddAddressCallback(this, paramAddAddressListener, paramAddAddressListener));
  }

  public final void updateAddress(Address paramAddress, UpdateAddressListener paramUpdateAddressListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/addressManage/updateAddress.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("address", paramAddress.address);
    localLinkedHashMap.put("addresseeName", paramAddress.addresseeName);
    localLinkedHashMap.put("addresseePhone", paramAddress.addresseePhone);
    localLinkedHashMap.put("area", paramAddress.area);
    localLinkedHashMap.put("city", paramAddress.city);
    localLinkedHashMap.put("id", String.valueOf(paramAddress.id));
    localLinkedHashMap.put("postcode", paramAddress.postcode);
    localLinkedHashMap.put("province", paramAddress.province);
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new UpdateAddressCallback(this, paramUpdateAddressListener, paramUpdateAddressListener));
  }

  public final void uploadDeviceToken(String paramString)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/push/uploadDeviceToken.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("deviceToken", paramString);
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new SimpleMessageHandler(this));
  }

  public final void setAvatar(String paramString, AvatarListener paramAvatarListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/setAvatarByUserId.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("avatar", paramString);
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new KeyedListHandler(this, paramAvatarListener, paramAvatarListener, paramString));
  }

  public final void getSecurityCode(String paramString, SecurityCodeListener paramSecurityCodeListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/register/getSecurityCode.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("phoneNo", paramString);
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append(paramString).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new SimpleActionHandler2(this, paramSecurityCodeListener, paramSecurityCodeListener));
  }

  public final void isRegistered(String paramString, RegistrationListener paramRegistrationListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/register/isRegistered.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("phoneNo", paramString);
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append(paramString).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new ResultCodeHandler(this, paramRegistrationListener, paramRegistrationListener));
  }

  public final void setShopLogo(String paramString, ShopLogoListener paramShopLogoListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/shoper/setShoperLogo.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("shopLogo", paramString);
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new KeyedMessageHandler(this, paramShopLogoListener, paramShopLogoListener, paramString));
  }

  public final void checkInviteCode(String paramString, CodeCheckListener paramCodeCheckListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/register/checkInviteCode.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("inviteCode", paramString);
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append(paramString).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new ActionResponseHandler(this, paramCodeCheckListener, paramCodeCheckListener));
  }

  public final void login(String paramString1, String paramString2, LoginListener paramLoginListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/login/login.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("phoneNo", paramString1);
    localLinkedHashMap.put("passWord", paramString2);
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append(paramString2).append(paramString1).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new LoginResponseHandler(this, paramLoginListener, paramString1, paramLoginListener));
  }

  public final void resetPassword(String paramString1, String paramString2, ResetPasswordListener paramResetPasswordListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/info/resetPassword.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("newPwd", paramString2);
    localLinkedHashMap.put("oldPwd", paramString1);
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new ReloadHandler(this, paramResetPasswordListener, paramResetPasswordListener));
  }

  public final void checkSecurityCode(String paramString1, String paramString2, CodeCheckListener paramCodeCheckListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/register/checkSecurityCode.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("phoneNo", paramString1);
    localLinkedHashMap.put("securityCode", paramString2);
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append(paramString1).append(paramString2).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new ResultOnlyHandler(this, paramCodeCheckListener, paramCodeCheckListener));
  }

  public final void retrievePassword(String paramString1, String paramString2, String paramString3, AccountListener paramAccountListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/retrievePassword/retrievePassword.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("phoneNo", paramString1);
    localLinkedHashMap.put("newPassWord", paramString2);
    localLinkedHashMap.put("securityCode", paramString3);
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append(paramString2).append(paramString1).append(paramString3).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new RefreshHandler(this, paramAccountListener, paramAccountListener));
  }

  public final void registerForLogin(String paramString1, String paramString2, String paramString3, String paramString4, AccountListener paramAccountListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/register/registerForLogin.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("phoneNo", paramString1);
    localLinkedHashMap.put("passWord", paramString2);
    localLinkedHashMap.put("inviteCode", paramString4);
    localLinkedHashMap.put("securityCode", paramString3);
    AppConfig.getInstance();
    localLinkedHashMap.put("easemob_prefix", "r");
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append("r").append(paramString4).append(paramString2).append(paramString1).append(paramString3).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new RegisterLoginHandler(this, paramAccountListener, paramString1, paramAccountListener));
  }

  public final void commitCertification(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, CertificationListener paramCertificationListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/certification/commetCertificationV2.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("businessLicenceUrl", paramString6);
    localLinkedHashMap.put("residentCard", paramString4);
    localLinkedHashMap.put("residentUrl", paramString5);
    localLinkedHashMap.put("shopOwner", paramString3);
    localLinkedHashMap.put("shopName", paramString2);
    localLinkedHashMap.put("companyName", paramString1);
    str = localSignedUrlBuilder.build();
    get(str, localLinkedHashMap, new HashMap<String, String>(), new CertificationCallback(this, paramCertificationListener, paramCertificationListener));
  }

  public final void getRetrievePasswordCode(String paramString, SecurityCodeListener paramSecurityCodeListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/retrievePassword/getSecurityCode.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("phoneNo", paramString);
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append(paramString).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new DefaultActionHandler(this, paramSecurityCodeListener, paramSecurityCodeListener));
  }

  public final void checkRetrievePasswordCode(String paramString1, String paramString2, CodeCheckListener paramCodeCheckListener)
  {
    String str = AppConfig.getInstance().getBaseUrl();
    str = String.format("%s/lyzb_app/member/retrievePassword/checkSecurityCode.do", new Object[] { str });
    SignedUrlBuilder localSignedUrlBuilder = new SignedUrlBuilder(str);
    Map<String, String> localLinkedHashMap = new LinkedHashMap<String, String>();
    localLinkedHashMap.put("phoneNo", paramString1);
    localLinkedHashMap.put("securityCode", paramString2);
    str = AppConfig.getInstance().getAppKey();
    localLinkedHashMap.put("appkey", str);
    StringBuilder localStringBuilder = new StringBuilder().append(str).append(0).append(paramString1).append(paramString2).append(AppConfig.getInstance().getAppSecret());
    try
    {
      localLinkedHashMap.put("sign", CryptoUtil.md5(localStringBuilder.toString()));
    }
    catch (Exception localException)
    {
      // the request goes out without a signature
    }
    String url = localSignedUrlBuilder.build();
    get(url, localLinkedHashMap, new HashMap<String, String>(), new ActionHandler2(this, paramCodeCheckListener, paramCodeCheckListener));
  }
}
