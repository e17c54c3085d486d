/*
 * Extracts an upload token for MemberApi.UploadTokenListener from the reply's top-level "uptoken"
 * field; unlike the other callbacks, it checks no "code". A non-empty token goes to onUploadToken.
 * Otherwise the reply's msg is reported, or the generic parse-error text when msg is missing.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class UploadTokenCallback extends HttpUtils.JsonCallback
{
  final MemberApi api;
  final MemberApi.UploadTokenListener listener;

  UploadTokenCallback(MemberApi memberApi, HttpUtils.ErrorCallback errorCallback, MemberApi.UploadTokenListener uploadTokenListener)
  {
    super(errorCallback);
    this.api = memberApi;
    this.listener = uploadTokenListener;
  }

  @Override
  public void onRawResponse(String response)
  {
    super.onRawResponse(response);
    try
    {
      JSONObject json = new JSONObject(response);
      String token = json.optString("uptoken");
      // An empty-string token is treated the same as a missing one.
      if (TextUtils.isEmpty(token)){
        if (!json.isNull("msg")){
          this.listener.onError(json.optString("msg"));
        }else{
          this.listener.onError(HttpUtils.getDataParseError());
        }
      }else{
        this.listener.onUploadToken(token);
      }
    }catch (Exception e){
      this.listener.onError(HttpUtils.getDataParseError());
    }
  }
}
