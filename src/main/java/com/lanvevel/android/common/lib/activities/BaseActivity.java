package com.lanvevel.android.common.lib.activities;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: an AppCompat activity whose views are injected by ButterKnife as soon
 * as its content view is set.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.inject(this);
    }

    /**
     * Uses the given toolbar as this screen's action bar.
     */
    protected final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
