// Stand-in for Umeng analytics' MobclickAgent: does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {E_UM_NORMAL}

    public static void setScenarioType(Context context, EScenarioType type) {
    }
}
