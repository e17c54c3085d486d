/*
 * Checks whether the device's NFC is on; when it is off, shows a dialog whose confirm button opens
 * NFC settings through NfcSettingsClickListener and whose cancel button only closes it.
 */
package com.dorrafen.www.paymentcenter.util;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.dorrafen.www.frameworks.ui.CustomDialog;

/**
 * NFC工具方法
 */

public final class NfcUtils {

    /**
     * 用于检查设备NFC功能的开启状态；如果未开启弹出框提示用户打开NFC设置界面。
     * @return true - NFC功能已打开；false - NFC功能未打开或设备不支持NFC。
     */
    public static boolean checkNfcEnabled(Context context) {
        boolean enabled = false;

        // A null adapter means no NFC hardware, so it returns false without any dialog.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter != null) {
            if (!nfcAdapter.isEnabled()) {

                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("检测到您并没有开启NFC设置，是否打开NFC？");
                builder.setNegativeButton("取消", new DismissClickListener());
                builder.setPositiveButton("确定", new NfcSettingsClickListener(context));

                // The method returns false straight away, without waiting for the user's choice.
                builder.create().show();
            } else {
                enabled = true;
            }
        }

        return enabled;
    }
}
