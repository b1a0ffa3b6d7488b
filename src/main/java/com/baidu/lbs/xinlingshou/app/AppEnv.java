package com.baidu.lbs.xinlingshou.app;

import com.valravel.ebai.util.AppEnvUtils;

/**
 * The app's file locations under the name its earlier screens use; the directories and checks are
 * those of AppEnvUtils.
 */
public class AppEnv extends AppEnvUtils {
}
