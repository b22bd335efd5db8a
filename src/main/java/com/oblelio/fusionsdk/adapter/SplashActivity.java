/*
 * Splash screen shown before the game: once the master SDK's splash finishes, it starts the
 * activity named in the app's manifest metadata and then closes itself.
 */
package com.oblelio.fusionsdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.oblelio.fusionsdk.util.JyLog;
import com.lib.master.sdk.MSplashActivity;

public class SplashActivity extends MSplashActivity {

    @Override
    protected void onSplashBefore(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void onSplashFinish() {

        try {
            // Reads the FS_GAME_ACTIVITY_NAME meta-data entry. If the package or class cannot be
            // resolved, the error is only printed, no game activity starts, and finish still runs.
            String name = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData
                    .getString("FS_GAME_ACTIVITY_NAME");
            Intent intent = new Intent(this, Class.forName(name));
            JyLog.i("game activity name = " + name);
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        finish();
    }

}
