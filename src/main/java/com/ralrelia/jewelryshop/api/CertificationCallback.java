package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class CertificationCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.CertificationListener listener;

  CertificationCallback(MemberApi paramMemberApi, HttpUtils.ErrorCallback paramErrorCallback, MemberApi.CertificationListener paramCertificationListener)
  {
    super(paramErrorCallback);
    this.api = paramMemberApi;
    this.listener = paramCertificationListener;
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
        this.listener.onCertificationSubmitted();
        // the server message is passed on after success as well
        this.listener.onError(localJSONObject.optString("msg"));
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
