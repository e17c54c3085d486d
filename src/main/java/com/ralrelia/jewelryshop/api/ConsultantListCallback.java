/*
 * Handles one page of the consultant list for ConsultantApi.ConsultantListCallback. On code 200 it
 * maps data.List to Consultant objects with JsonUtil and passes them on with a first-page flag,
 * which it derives from the page number it was built with. Other replies report msg or the generic
 * parse-error text. Only network failures additionally trigger onComplete, after the parent class
 * has handled them.
 */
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
  /**
   * Page number of the request; any value of 1 or less counts as the first page.
   */
  final int page;

  ConsultantListCallback(ConsultantApi consultantApi, HttpUtils.ErrorCallback errorCallback, int pageNumber, ConsultantApi.ConsultantListCallback listCallback)
  {
    super(errorCallback);
    this.api = consultantApi;
    this.page = pageNumber;
    this.listener = listCallback;
  }

  @Override
  public void onFailure(Request request, IOException e)
  {
    super.onFailure(request, e);
    // A parsed reply, whether it succeeds or fails, never reaches onComplete from this class; only
    // this failure path does.
    this.listener.onComplete();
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
        // getJSONObject and getJSONArray throw when data or List is missing or has the wrong type,
        // so such replies end in the catch.
        String list = json.getJSONObject("data").getJSONArray("List").toString();
        ArrayList consultants = JsonUtil.fromJsonArray(list, Consultant.class);
          boolean firstPage;
        // Page 2 gives false and page 1 gives true; 0 or a negative page also yields true.
        if(this.page > 1){
            firstPage = false;
        }else{
            firstPage = true;
        }

        this.listener.onConsultantsLoaded(consultants, firstPage);
      }else if (!json.isNull("msg")){
        this.listener.onError(json.optString("msg"));
      }else{
        this.listener.onError(HttpUtils.getDataParseError());
      }
    }catch (Exception e){
      // Unlike the other member callbacks, this one prints the stack trace before reporting the
      // generic error.
      e.printStackTrace();
      this.listener.onError(HttpUtils.getDataParseError());
    }

  }
}
