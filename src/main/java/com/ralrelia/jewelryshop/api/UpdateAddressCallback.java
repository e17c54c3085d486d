package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class UpdateAddressCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.UpdateAddressListener listener;

  UpdateAddressCallback(MemberApi paramMemberApi, HttpUtils.ErrorCallback paramErrorCallback, MemberApi.UpdateAddressListener paramUpdateAddressListener)
  {
    super(paramErrorCallback);
    this.api = paramMemberApi;
    this.listener = paramUpdateAddressListener;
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
        this.listener.onAddressUpdated();
        this.listener.onError(localJSONObject.optString("msg"));
      } else if (localJSONObject.isNull("msg")) {
          this.listener.onError(HttpUtils.getDataParseError());
      }else{
          this.listener.onError(localJSONObject.optString("msg"));
      }

    }catch (Exception localException){
        this.listener.onError(HttpUtils.getDataParseError());
    }

  }
}
