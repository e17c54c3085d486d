package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Address;

import java.util.ArrayList;

import org.json.JSONObject;

final class UserAddressListCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.AddressListListener listener;

  UserAddressListCallback(MemberApi paramMemberApi, HttpUtils.ErrorCallback paramErrorCallback, MemberApi.AddressListListener paramAddressListListener)
  {
    super(paramErrorCallback);
    this.api = paramMemberApi;
    this.listener = paramAddressListListener;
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
        response = localJSONObject.getJSONObject("data").get("List").toString();
        Class<Address> clazz = Address.class;
        ArrayList localArrayList = JsonUtil.fromJsonArray(response, clazz);
        this.listener.onAddressList(localArrayList);
      }else if (!localJSONObject.isNull("msg")){
          this.listener.onError(localJSONObject.optString("msg"));
      }else{
          this.listener.onError(HttpUtils.getDataParseError());
      }
    }catch (Exception localException){
        this.listener.onError(HttpUtils.getDataParseError());
    }

  }
}
