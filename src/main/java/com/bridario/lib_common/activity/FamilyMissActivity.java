/*
 * Shows a static screen from its layout under a topbar titled 家人防走失, with a back button that
 * closes it.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;

import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

/**
 * "家人防走失": a topbar and a short explanation.
 */
public class FamilyMissActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_family_miss);
        initTopbar("家人防走失");
    }
}
