package com.mitero.slimbodyshape;

import android.os.Bundle;

import app.callbacks.DialogClickHandler;
import base.BaseActivity;

/** Shows the privacy policy; the back button leaves through DialogClickHandler 0. */
public class PolicyActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.policy_back).setOnClickListener(new DialogClickHandler(0, this));
    }
}
