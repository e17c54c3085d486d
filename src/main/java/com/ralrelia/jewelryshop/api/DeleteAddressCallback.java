/*
 * Reports the outcome of deleting an address to MemberApi.DeleteAddressListener. On code 200 it
 * hands back the list position that was given to MemberApi.deleteAddress. Otherwise it reports
 * msg, or the generic parse-error text when msg is missing, and unparseable replies take that
 * generic path too.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class DeleteAddressCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.DeleteAddressListener listener;
  /**
   * The server never sees this value, because the request carries only the address id; it just
   * travels through to onAddressDeleted.
   */
  final int index;

  DeleteAddressCallback(MemberApi memberApi, HttpUtils.ErrorCallback errorCallback, MemberApi.DeleteAddressListener deleteAddressListener, int position)
  {
    super(errorCallback);
    this.api = memberApi;
    this.listener = deleteAddressListener;
    this.index = position;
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
        this.listener.onAddressDeleted(this.index);
        this.listener.onError(json.optString("msg"));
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
