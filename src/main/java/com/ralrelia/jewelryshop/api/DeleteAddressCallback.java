package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class DeleteAddressCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.DeleteAddressListener listener;
  final int index;

  DeleteAddressCallback(MemberApi paramMemberApi, HttpUtils.ErrorCallback paramErrorCallback, MemberApi.DeleteAddressListener paramDeleteAddressListener, int paramInt)
  {
    super(paramErrorCallback);
    this.api = paramMemberApi;
    this.listener = paramDeleteAddressListener;
    this.index = paramInt;
  }

  @Override
  public void onRawResponse(String response)
  {
    super.onRawResponse(response);
    try
    {
      JSONObject localJSONObject = new JSONObject(response);
      response = localJSONObject.optString("code");
      if ((!TextUtils.isEmpty(response)) && (Integer.parseInt(response) == 200))
      {
        this.listener.onAddressDeleted(this.index);
        this.listener.onError(localJSONObject.optString("msg"));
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
