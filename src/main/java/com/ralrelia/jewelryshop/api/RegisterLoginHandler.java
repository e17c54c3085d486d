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
  final String memberName;

  RegisterLoginHandler(MemberApi paramMemberApi, HttpUtils.ErrorCallback paramErrorCallback, String paramString, MemberApi.AccountListener paramAccountListener)
  {
    super(paramErrorCallback);
    this.api = paramMemberApi;
    this.memberName = paramString;
    this.listener = paramAccountListener;
  }

  @Override
  public void onRawResponse(String response)
  {
    super.onRawResponse(response);
    try
    {
      JSONObject localJSONObject = new JSONObject(response);
      String code = localJSONObject.optString("code");
      if ((!TextUtils.isEmpty(code)) && (Integer.parseInt(code) == 200))
      {
        response = localJSONObject.getJSONObject("data").toString();
        Class<User> clazz = User.class;
        User user = (User)JsonUtil.fromJson2(response, clazz);
        user.memberName = this.memberName;
        BaseApplication.getInstance().saveUser(user);
        this.listener.onAccountDone();
      }else if (!localJSONObject.isNull("msg")){
        this.listener.onError(localJSONObject.optString("msg"));
      }else{
        this.listener.onError(HttpUtils.getDataParseError());
      }
    }
    catch (Exception localException)
    {
      this.listener.onError(HttpUtils.getDataParseError());
    }
  }
}
