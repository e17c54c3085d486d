package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Consultant;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

final class ConsultantListCallback extends HttpUtils.JsonCallback
{
  final ConsultantApi api;
  final ConsultantApi.ConsultantListCallback listener;
  final int page;

  ConsultantListCallback(ConsultantApi paramConsultantApi, HttpUtils.ErrorCallback paramErrorCallback, int paramInt, ConsultantApi.ConsultantListCallback paramConsultantListenerCallback)
  {
    super(paramErrorCallback);
    this.api = paramConsultantApi;
    this.page = paramInt;
    this.listener = paramConsultantListenerCallback;
  }

  @Override
  public void onFailure(Request paramRequest, IOException paramIOException)
  {
    super.onFailure(paramRequest, paramIOException);
    this.listener.onComplete();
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
        response = localJSONObject.getJSONObject("data").getJSONArray("List").toString();
        Class<Consultant> clazz = Consultant.class;
        ArrayList localArrayList = JsonUtil.fromJsonArray(response, clazz);
          boolean bool;
        if(this.page > 1){
            bool = false;
        }else{
            bool = true;
        }

        this.listener.onConsultantsLoaded(localArrayList, bool);
      }else if (!localJSONObject.isNull("msg")){
        this.listener.onError(localJSONObject.optString("msg"));
      }else{
        this.listener.onError(HttpUtils.getDataParseError());
      }
    }catch (Exception localException){
      localException.printStackTrace();
      this.listener.onError(HttpUtils.getDataParseError());
    }

  }
}
