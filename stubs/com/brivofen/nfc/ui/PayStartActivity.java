package com.brivofen.nfc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the NFC pay SDK's pay screen (a billing service, not rebuilt here). No card is
 * read and nothing is paid: it closes at once and answers unpaid, with result code
 * RESULT_CANCELED and extra "code" 103 (failure), the form PayLauncher reads. No bank number
 * comes back.
 */
public class PayStartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("code", 103);
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
