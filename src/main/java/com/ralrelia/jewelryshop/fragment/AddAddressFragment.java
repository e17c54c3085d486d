/*
 * Edits a delivery address, either new or existing. On view creation it reads the city.json asset
 * into three parallel lists (province names, each province's cities, each city's districts) for a
 * three-level picker. It then fills the form from an Address passed in the arguments when that
 * address has an id of at least 1. onDataRefresh validates the form and, through MemberApi,
 * updates an address with a positive id or adds a new one. The callbacks close the progress
 * dialog, and finishWithAddress posts AddAddressFinishRunnable to the UI thread; leaving the page
 * first asks for confirmation.
 */
package com.ralrelia.jewelryshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.PromptDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressFragment extends BaseFragment implements MemberApi.AddAddressListener, MemberApi.UpdateAddressListener {
    /**
     * Read from the "type" argument and stays 0 when there are no arguments.
     */
    int addressType;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText postCodeEdit;
    private EditText detailEdit;

    TextView areaText;
    com.bigkoo.pickerview.OptionsPickerView pickerView;

    /**
     * Parallel lists: index i in provinces matches cities.get(i) and districts.get(i), and index j
     * within a province's city list matches index j of its district list.
     */
    ArrayList<String> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    /**
     * Holds the parsed asset only while createFragmentContent runs; it is set back to null once
     * the lists are built.
     */
    private JSONObject cityJson;

    /**
     * The address being edited; its id decides between an update and an add in onDataRefresh.
     */
    Address address = new Address();

    /**
     * The finishing step is posted with runOnUiThread so it runs on the UI thread whichever thread
     * the add or update callback uses; nothing runs if the fragment is detached.
     */
    private void finishWithAddress() {
        dismissLoading();
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new AddAddressFinishRunnable(this));
        }
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_address, container, false);

        nameEdit = (EditText) view.findViewById(R.id.et_name);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        areaText = (TextView) view.findViewById(R.id.tv_area);
        detailEdit = (EditText) view.findViewById(R.id.et_detail_address);
        postCodeEdit = (EditText) view.findViewById(R.id.et_post_code);

        pickerView = new com.bigkoo.pickerview.OptionsPickerView<>(getActivity());
        //选项选择器
        try {
            // The city.json asset is read in 1024-byte chunks and decoded as GBK once fully read.
            ByteArrayOutputStream fp = new ByteArrayOutputStream();
            InputStream is = getActivity().getAssets().open(
                    "city.json");
            byte[] buffer = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, and each pass copies only the bytes actually read,
            // so a final partial chunk of 300 bytes writes 300 bytes, not 1024.
            while ((length = is.read(buffer)) != -1) {
                fp.write(buffer, 0, length);
            }
            is.close();
            cityJson = new JSONObject(new String(fp.toByteArray(), "gbk"));
        } catch (IOException e) {
            // On an I/O or JSON error the trace is printed and cityJson stays null.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // 解析JSON字符串
            JSONArray areas = cityJson.getJSONArray("citylist");
            // 取得每个省份信息
            for (int i = 0; i < areas.length(); i++) {
                JSONObject jsonArea = areas.getJSONObject(i);
                provinces.add(jsonArea.getString("p"));

                // 获取城市列表
                JSONArray jsonCitys;
                try {
                    // A province without a "c" array contributes its name and empty city lists.
                    jsonCitys = jsonArea.getJSONArray("c");
                } catch (Exception e){
                    cities.add(new ArrayList<String>());
                    districts.add(new ArrayList<ArrayList<String>>());
                    continue;
                }
                // 解析城市信息
                ArrayList<String> districtList = new ArrayList<>(jsonCitys.length());
                ArrayList<ArrayList<String>> districtList2 = new ArrayList<>();
                for (int j = 0; j < jsonCitys.length(); j++) {
                    JSONObject jsonCity = jsonCitys.getJSONObject(j);
                    districtList.add(jsonCity.getString("n"));
                    // 当前区列表
                    JSONArray jsonDistricts;
                    try {
                        jsonDistricts = jsonCity.getJSONArray("a");
                    } catch (Exception e){
                        // A city without an "a" array still gets an empty district list, so the
                        // indexes stay aligned with the city names.
                        districtList2.add(new ArrayList<String>());
                        continue;
                    }
                    // 解析区信息
                    ArrayList<String> districtList3 = new ArrayList<>(jsonDistricts.length());
                    for (int k = 0; k < jsonDistricts.length(); k++) {
                        JSONObject jsonDistrict = jsonDistricts.getJSONObject(k);
                        districtList3.add(jsonDistrict.getString("s"));
                    }
                    districtList2.add(districtList3);
                }
                cities.add(districtList);
                districts.add(districtList2);
            }
        } catch (JSONException e) {
            // A JSON error ends parsing where it occurred, and entries added before it are kept.
            e.printStackTrace();
        }
        cityJson = null;

        pickerView.a(provinces, cities, districts);
        pickerView.a("选择城市");
        pickerView.d();
        pickerView.b();
        // Picker selections go to AddAddressPickerListener, which is given this fragment.
        pickerView.a(new AddAddressPickerListener(this));

        areaText.setOnClickListener(new AddAddressClickListener(this));

        Bundle arguments = getArguments();
        if (arguments != null) {
            addressType = arguments.getInt("type");
            if (arguments.containsKey("com.ralrelia.jewelryshop.Data")) {
                address = (Address) arguments.getSerializable("com.ralrelia.jewelryshop.Data");
            }
            // A missing address, or one with an id below 1, is replaced by a blank Address, so a
            // later save goes through addAddress instead of updateAddress.
            if (address == null || address.id < 1) {
                address = new Address();
            } else {
                nameEdit.setText(address.addresseeName);
                phoneEdit.setText(address.addresseePhone);
                postCodeEdit.setText(address.postcode);
                detailEdit.setText(address.address);
                StringBuilder sb = new StringBuilder();
                // Province, city and area are joined without separators, so "A", "B" and "C" show
                // as "ABC"; on save, this text is only checked for being non-empty.
                sb.append(address.province).append(address.city).append(address.area);
                areaText.setText(String.format("%s", sb.toString()));
            }
        }

        return view;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_address);
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    @Override
    public final void onAddressAdded() {
        finishWithAddress();
    }

    @Override
    protected final void onDataRefresh() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String area = areaText.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        String postCode = postCodeEdit.getText().toString().trim();

        // The checks run in order and only the first empty field is reported; the postcode is
        // optional and may be saved empty.
        String error = null;
        if (TextUtils.isEmpty(name)) {
            error = getString(R.string.label_input_user_name);
        } else if (TextUtils.isEmpty(phone)) {
            error = getString(R.string.register_username_hint);
        } else if (TextUtils.isEmpty(area)) {
            error = getString(R.string.label_input_area);
        } else if (TextUtils.isEmpty(detail)) {
            error = getString(R.string.label_input_detail_address);
        } else {
            // The progress dialog is closed by onError or, on success, by finishWithAddress.
            ProgressDialogs.showProgressWithoutText(getActivity());
            // Province, city and area are not copied from the form; they keep whatever values
            // address already holds.
            address.addresseeName = name;
            address.addresseePhone = phone;
            address.address = detail;
            address.postcode = postCode;

            MemberApi memberApi = new MemberApi();
            // A positive id updates the existing record, and an id of 0 or less adds a new one.
            if (address.id > 0) {
                memberApi.updateAddress(address, this);
            } else {
                memberApi.addAddress(address, this);
            }
        }

        // error is only set when a check failed, so a request that was sent shows no alert.
        if (!TextUtils.isEmpty(error)) {
            showAlert(error);
        }
    }

    @Override
    public final boolean finishActivity() {
        String title = getString(R.string.label_sure_to_cancel_edit);
        String okText = getString(R.string.label_confirm);
        String cancelText = getString(R.string.label_cancel);
        // The page is not closed here; the dialog's answer goes to AddAddressDialogListener, which
        // is given this fragment.
        PromptDialog.create(getContext()).show(title, null, cancelText, okText, new AddAddressDialogListener(this));

        return true;
    }

    @Override
    protected final boolean hasHeadAction() {
        return true;
    }

    @Override
    public final void onAddressUpdated() {
        finishWithAddress();
    }
}
