/*
 * Handles the address-list reply for MemberApi.AddressListListener. On code 200 it takes
 * data.List, turns it back into JSON text and maps it with JsonUtil.fromJsonArray into Address
 * objects for onAddressList. Other codes report msg, or the generic parse-error text when msg is
 * missing. Any exception, including a non-numeric code, ends in that generic text.
 */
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

  UserAddressListCallback(MemberApi memberApi, HttpUtils.ErrorCallback errorCallback, MemberApi.AddressListListener addressListListener)
  {
    super(errorCallback);
    this.api = memberApi;
    this.listener = addressListListener;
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
        // get throws when List is missing, and getJSONObject throws when data is missing, so both
        // cases reach the catch. The value is turned back into a string because fromJsonArray
        // takes JSON text.
        String list = json.getJSONObject("data").get("List").toString();
        ArrayList addresses = JsonUtil.fromJsonArray(list, Address.class);
        this.listener.onAddressList(addresses);
      }else if (!json.isNull("msg")){
          this.listener.onError(json.optString("msg"));
      }else{
          this.listener.onError(HttpUtils.getDataParseError());
      }
    }catch (Exception e){
        this.listener.onError(HttpUtils.getDataParseError());
    }

  }
}
