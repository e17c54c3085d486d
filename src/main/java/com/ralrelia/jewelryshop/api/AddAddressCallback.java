/*
 * Turns the server's reply to an add-address request into calls on MemberApi.AddAddressListener. A
 * numeric "code" of 200 means success; otherwise the reply's "msg" goes to onError. A reply with
 * no usable msg, text that isn't JSON, or a non-numeric code all fall back to
 * HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class AddAddressCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.AddAddressListener listener;

  AddAddressCallback(MemberApi memberApi, HttpUtils.ErrorCallback errorCallback, MemberApi.AddAddressListener addAddressListener)
  {
    super(errorCallback);
    this.api = memberApi;
    this.listener = addAddressListener;
  }

  @Override
  public void onRawResponse(String response)
  {
    super.onRawResponse(response);
    try
    {
      JSONObject json = new JSONObject(response);
      String code = json.optString("code");
      // optString gives "" for a missing code, and the isEmpty check keeps that away from
      // parseInt.
      if ((!TextUtils.isEmpty(code)) && (Integer.parseInt(code) == 200))
      {
        this.listener.onAddressAdded();
        // After onAddressAdded, the listener also gets the server's msg through onError, which is
        // "" when msg is absent.
        this.listener.onError(json.optString("msg"));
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
