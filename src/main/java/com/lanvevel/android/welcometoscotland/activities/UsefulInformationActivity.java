/*
 * Lists useful-information options with icons and labels, and opens the matching screen or web
 * page when a row is tapped. The tapped position indexes both the options table that feeds the
 * adapter and OptionId's id order, so the two lists must keep the same order and length. A
 * CustomTabHelper is bound from onStart to onStop and opens web pages in a custom tab with a dark
 * blue toolbar. The toolbar menu leads to the location search.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.adapters.list.UsefulInfoAdapter;
import com.lanvevel.android.welcometoscotland.format.CustomTabHelper;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.CarHireResolver;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.EmergencyNumbersResolver;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.TravelInfoResolver;

import java.util.Locale;

public class UsefulInformationActivity extends BaseDownloadActivity
{
    @InjectView(R.id.wts_toolbar)
    protected Toolbar locationToolbar;

    @InjectView(R.id.wts_list_view_useful_info)
    protected ListView optionsListView;

    /**
     * Maps list positions to actions: position 0 gives TRAFFIC (1), and position 2 gives
     * EMERGENCY_NUMBERS (3).
     */
    static final class OptionId
    {
        public static final int TRAFFIC = 1;
        public static final int WEATHER = 2;
        public static final int EMERGENCY_NUMBERS = 3;
        public static final int CAR_HIRE = 4;
        public static final int TRAVEL_INFO = 5;
        public static final int WELCOME_WEBSITE = 6;

        private static final int[] OPTION_IDS = {
                TRAFFIC,
                WEATHER,
                EMERGENCY_NUMBERS,
                CAR_HIRE,
                TRAVEL_INFO,
                WELCOME_WEBSITE
        };

        /**
         * Returns a clone, so callers cannot change the shared array.
         */
        public static int[] getOptionIds()
        {
            return OPTION_IDS.clone();
        }

        protected OptionId()
        {
        }
    }

    /**
     * Each row is a drawable id followed by a string id for one list item, in the same order as
     * OPTION_IDS; the whole table is passed to UsefulInfoAdapter.
     */
    private static final Integer[][] options = {
            {
                    R.drawable.wts_icon_traffic,
                    R.string.wts_label_traffic
            },
            {
                    R.drawable.wts_icon_weather,
                    R.string.wts_label_weather
            },
            {
                    R.drawable.wts_icon_emergency,
                    R.string.wts_label_emergency_numbers
            },
            {
                    R.drawable.wts_icon_car_hire,
                    R.string.wts_label_car_hire
            },
            {
                    R.drawable.wts_icon_travel_info,
                    R.string.wts_label_travel_info
            },
            {
                    R.drawable.wts_icon_website_purple,
                    R.string.wts_label_wts_website
            }
    };

    private CustomTabHelper customTabHelper;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.wts_activity_useful_information );

        setupToolbar( locationToolbar, R.string.wts_title_useful_info );

        // Created once here, but bound only while the activity is started.
        customTabHelper = new CustomTabHelper();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        customTabHelper.bindService( this );
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        WelcomeToScotland.getInstance()
                .trackScreen( getString( R.string.wts_useful_info ) );

        // A new adapter is set on every resume, after the screen view is tracked, so the rows are
        // rebuilt each time the screen returns.
        optionsListView.setAdapter( new UsefulInfoAdapter( this, options ) );
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        customTabHelper.unbindService( this );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.wts_location, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Reports the location item as handled and lets the superclass decide for all other items.
        boolean handled = true;
        switch( item.getItemId() )
        {
            case R.id.wts_menu_item_location:
            {
                startActivity( SearchLocationActivity.createIntent( this ) );
                break;
            }
            default:
                // pass up
                handled = super.onOptionsItemSelected( item );
        }
        return handled;
    }

    @OnItemClick(R.id.wts_list_view_useful_info)
    protected void optionSelected( int position )
    {
        // The position indexes a fresh copy of the ids. For example, row 4 gives TRAVEL_INFO (5);
        // a position past the sixth entry would throw ArrayIndexOutOfBoundsException before the
        // switch.
        switch( OptionId.getOptionIds()[position] )
        {
            case OptionId.TRAFFIC:
            {
                openWebsite( "http://m.trafficscotland.org" );
                break;
            }
            case OptionId.WEATHER:
            {
                startActivity( WeatherActivity.createIntent( this ) );
                break;
            }
            // Emergency numbers and travel info open a grouped contact screen, and car hire opens
            // a single contact screen; each receives its own resolver.
            case OptionId.EMERGENCY_NUMBERS:
            {
                startActivity( ContactGroupActivity.createIntent( this, new EmergencyNumbersResolver( this ) ) );
                break;
            }
            case OptionId.CAR_HIRE:
            {
                startActivity( ContactActivity.createIntent( this, new CarHireResolver( this ) ) );
                break;
            }
            case OptionId.TRAVEL_INFO:
            {
                startActivity( ContactGroupActivity.createIntent( this, new TravelInfoResolver( this ) ) );
                break;
            }
            case OptionId.WELCOME_WEBSITE:
            {
                openWebsite( "http://m.welcometoscotland.com" );
                break;
            }
            default:
                // Reached only if the id list gains a value that has no case here.
                throw new IllegalStateException( "No case for option at position" + position );
        }
    }

    /**
     * Logs a visit-website analytics event first, then opens the given address in a custom tab
     * that shows the page title.
     */
    private void openWebsite( final String urlString )
    {
        WelcomeToScotland.getInstance()
                .trackEvent( getString( R.string.wts_visit_website_category ),
                        String.format( Locale.UK,
                                getString( R.string.wts_visit_website_action ),
                                "",
                                "",
                                getString( R.string.wts_welcome_to_scotland ) ),
                        "" );

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // toolbar colour
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            // Context.getColor(int) exists only from API 23; older versions read the colour
            // through Resources.
            builder.setToolbarColor( getColor( R.color.wts_dark_blue ) );
        }
        else
        {
            builder.setToolbarColor( getResources().getColor( R.color.wts_dark_blue ) );
        }

        builder.setShowTitle( true );

        // Start and exit animations are set only on API 17 and above, and both use slide-in-left
        // with slide-out-right.
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN )
        {
            builder.setStartAnimations( this, android.R.anim.slide_in_left, android.R.anim.slide_out_right );
            builder.setExitAnimations( this, android.R.anim.slide_in_left, android.R.anim.slide_out_right );
        }

        CustomTabHelper.openCustomTab( this,
                builder.build(),
                Uri.parse( urlString ) );
    }
}
