/*
 * Reads the reply to an address update for MemberApi.UpdateAddressListener. Code 200 calls
 * onAddressUpdated and then passes the server's msg to onError. For other codes the branches are
 * written in reverse to the other callbacks but behave the same: a missing msg gives the generic
 * parse-error text, and a present one is reported.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class UpdateAddressCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.UpdateAddressListener listener;

  UpdateAddressCallback(MemberApi memberApi, HttpUtils.ErrorCallback errorCallback, MemberApi.UpdateAddressListener updateAddressListener)
  {
    super(errorCallback);
    this.api = memberApi;
    this.listener = updateAddressListener;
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
        this.listener.onAddressUpdated();
        this.listener.onError(json.optString("msg"));
      } else if (json.isNull("msg")) {
          this.listener.onError(HttpUtils.getDataParseError());
      }else{
          this.listener.onError(json.optString("msg"));
      }

    }catch (Exception e){
        this.listener.onError(HttpUtils.getDataParseError());
    }

  }
}
