/*
 * Shows a title and a body of text below a toolbar, taking both from intent extras. newIntent
 * always asks for HTML parsing and tappable links. An intent built without those flags gets plain
 * text and no link handling, because both flags default to false when read.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;

public class TextActivity extends BaseDownloadActivity
{
    @InjectView(R.id.wts_toolbar)
    protected Toolbar toolbar;

    @InjectView(R.id.wts_text_view_text)
    protected TextView textView;

    /**
     * The extra keys used here must match the ones onCreate reads.
     */
    public static Intent newIntent( Context context,
                                    String title,
                                    String text )
    {
        Intent intent = new Intent( context, TextActivity.class );

        intent.putExtra( "title", title );
        intent.putExtra( "text", text );

        // assume the intent wants formatting and links
        intent.putExtra( "html_formatted", true );
        intent.putExtra( "has_links", true );

        return intent;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.wts_activity_text );

        setupToolbar( toolbar );

        String title = getIntent().getStringExtra( "title" );
        // A null or empty title leaves the action bar's default title in place.
        if( !TextUtils.isEmpty( title ) )
        {
            getSupportActionBar().setTitle( title );
        }

        CharSequence text;
        // With the flag set, tags in the text become styled spans; without it, any markup is shown
        // literally.
        if( getIntent().getBooleanExtra( "html_formatted", false ) )
        {
            text = Html.fromHtml( getIntent().getStringExtra( "text" ) );
        }
        else
        {
            text = getIntent().getStringExtra( "text" );
        }
        textView.setText( text );

        if( getIntent().getBooleanExtra( "has_links", false ) )
        {
            // LinkMovementMethod makes the link spans from the HTML respond to taps; without it
            // they are drawn but do nothing.
            textView.setMovementMethod( LinkMovementMethod.getInstance() );
        }
    }
}
