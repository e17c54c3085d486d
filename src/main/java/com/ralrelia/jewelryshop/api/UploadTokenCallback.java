package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class UploadTokenCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.UploadTokenListener listener;

  UploadTokenCallback(MemberApi paramMemberApi, HttpUtils.ErrorCallback paramErrorCallback, MemberApi.UploadTokenListener paramUploadTokenListeners)
  {
    super(paramErrorCallback);
    this.api = paramMemberApi;
    this.listener = paramUploadTokenListeners;
  }

  @Override
  public void onRawResponse(String response)
  {
    super.onRawResponse(response);
    try
    {
      JSONObject localJSONObject = new JSONObject(response);
      response = localJSONObject.optString("uptoken");
      if (TextUtils.isEmpty(response)){
        if (!localJSONObject.isNull("msg")){
          this.listener.onError(localJSONObject.optString("msg"));
        }else{
          this.listener.onError(HttpUtils.getDataParseError());
        }
      }else{
        this.listener.onUploadToken(response);
      }
    }catch (Exception localException){
      this.listener.onError(HttpUtils.getDataParseError());
    }
  }
}
