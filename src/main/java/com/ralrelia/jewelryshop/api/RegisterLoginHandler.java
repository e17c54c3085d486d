/*
 * Handles the reply to registerForLogin. On code 200 it parses data into a User, sets memberName
 * to the phone number the request used, and stores the user with BaseApplication.saveUser before
 * calling onAccountDone. Other replies report msg, or the generic parse-error text when msg is
 * missing. Malformed replies end in the catch without anything being saved.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.User;

import org.json.JSONObject;

final class RegisterLoginHandler extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.AccountListener listener;
  /**
   * The phoneNo argument of registerForLogin, which is copied into the saved user's memberName.
   */
  final String memberName;

  RegisterLoginHandler(MemberApi memberApi, HttpUtils.ErrorCallback errorCallback, String name, MemberApi.AccountListener accountListener)
  {
    super(errorCallback);
    this.api = memberApi;
    this.memberName = name;
    this.listener = accountListener;
  }

  @Override
  public void onRawResponse(String response)
  {
    super.onRawResponse(response);
    try
    {
      JSONObject json = new JSONObject(response);
      String code = json.optString("code");
      if ((!TextUtils.isEmpty(code)) && (Integer.parseInt(code) == 200))
      {
        String data = json.getJSONObject("data").toString();
        // A missing data object throws here, and a null result from fromJson2 throws on the next
        // line; both reach the catch before saveUser runs.
        User user = JsonUtil.fromJson2(data, User.class);
        user.memberName = this.memberName;
        // The user is saved before the listener hears of success.
        BaseApplication.getInstance().saveUser(user);
        this.listener.onAccountDone();
      }else if (!json.isNull("msg")){
        this.listener.onError(json.optString("msg"));
      }else{
        this.listener.onError(HttpUtils.getDataParseError());
      }
    }
    catch (Exception e)
    {
      this.listener.onError(HttpUtils.getDataParseError());
    }
  }
}
