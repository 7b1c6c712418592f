/*
 * Routes each start of the app: the first launch opens Guide, later launches open Welcome, and
 * this activity finishes itself so back does not return to it.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mb.mayboon.util.DeviceUtil;

public class LauncherActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        DeviceUtil.logMemoryInfo(this);
        SharedPreferences prefs = this.getSharedPreferences("IsFirstUse", MODE_PRIVATE);

        // A missing key reads as true; commit writes false synchronously before the guide opens.
        if (prefs.getBoolean("IsFirstUse", true)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("IsFirstUse", false);
            editor.commit();
            Intent intent = new Intent(this, Guide.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, Welcome.class));
        }

        finish();
    }


}
