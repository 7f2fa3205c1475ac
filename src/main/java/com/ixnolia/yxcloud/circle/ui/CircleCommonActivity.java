package com.ixnolia.yxcloud.circle.ui;

import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;

/**
 * 圈子_Frag容器（圈子部分完成其分发）
 */
public class CircleCommonActivity extends YuXiCloudActivity {
}
