/*
 * A settings panel that inflates its own layout, shows the app's version name and opens a text
 * screen of open-source licences when the licence text is tapped. Each constructor ends in
 * initView, so inflation and injection happen before any field is read. The licence text is
 * rebuilt on every tap from a string array, followed by Google Play services' own licence text.
 */
package com.lanvevel.android.welcometoscotland.views.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lanvevel.android.welcometoscotland.activities.TextActivity;

public class AboutView extends LinearLayout {

    @InjectView(R.id.wts_text_view_text_version) protected TextView versionTextView;

    public AboutView (Context context) {
        this (context, null);
    }

    public AboutView (Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public AboutView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView ();
    }

    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    public AboutView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView ();
    }

    private void initView () {
        inflate (getContext(), R.layout.wts_view_about, this);
        // Must run after inflate, because injection looks up the children that inflate has just
        // added; versionTextView is null until this returns.
        ButterKnife.inject (this);
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo (getContext().getPackageName(), 0);
            versionTextView.setText (getResources().getString (R.string.wts_settings_build_number, info.versionName));
        }
        catch (PackageManager.NameNotFoundException ex) {
            // If the package manager can't find this app's own package, the version row is hidden
            // instead of being left blank.
            versionTextView.setVisibility (GONE);
        }
    }

    @OnClick (R.id.wts_text_view_text)
    public void oslTextClicked () {
        getContext().startActivity (
                TextActivity.newIntent (
                        getContext(),
                        getResources().getString (R.string.wts_label_osl),
                        generateOSLtext()
                )
        );
    }

    /**
     * Joins every licence entry with the joiner, removes the final joiner, then appends the Play
     * services text; for example, entries "A" and "B" with joiner ", " build "A, B, ", which is
     * trimmed to "A, B" before the append.
     */
    private String generateOSLtext () {
        StringBuilder sb = new StringBuilder();
        String joiner = getResources().getString (R.string.wts_oss_joiner);
        String[] licences = getResources().getStringArray (R.array.wts_oss_licenses);
        for (String licence : licences) {
            sb.append (licence).append (joiner);
        }
        // remove trailing joiner
        sb.delete (sb.length() - joiner.length(), sb.length());
        return sb.append (GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo (getContext())).toString();
    }

}
