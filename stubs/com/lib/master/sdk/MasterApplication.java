// Stand-in for the Master SDK.
package com.lib.master.sdk;

import android.app.Application;

public class MasterApplication extends Application {
}
