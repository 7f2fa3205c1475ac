/*
 * Base activity that registers each instance in MyApplication.appActivitysMap under its hashCode
 * string while it is alive, so exitApp can finish it.
 */
package com.ixnolia.yxcloud.common.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class YuXiCloudActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.appActivitysMap.put(String.valueOf(this.hashCode()), this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.appActivitysMap.remove(String.valueOf(this.hashCode()));
    }
}
