/*
 * Runs the first-run setup flow; on a later launch it applies the saved language and goes straight
 * to the main menu instead. On a first run it plays an intro fade, shows language selection, then
 * location steps that fragments drive through the listener callbacks here. Results that may arrive
 * while the activity is not resumed (activity and permission results, geocode results, location
 * timeouts) are parked in pendingAction and replayed in onPostResume, where fragment transactions
 * are allowed. A bound LocationService pushes fixes to this activity through a weak listener,
 * GeocodeTask turns a fix into an address, and a UK address is saved and named on the thank-you
 * step.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.google.android.gms.common.ConnectionResult;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.fragments.DefaultLocationFragment;
import com.lanvevel.android.welcometoscotland.fragments.GettingLocationFragment;
import com.lanvevel.android.welcometoscotland.fragments.LanguageSelectionFragment;
import com.lanvevel.android.welcometoscotland.fragments.LocationServicesFragment;
import com.lanvevel.android.welcometoscotland.fragments.OutsideUkFragment;
import com.lanvevel.android.welcometoscotland.fragments.ThankYouFragment;
import com.lanvevel.android.welcometoscotland.models.LanguageSelect;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.services.LocationService;
import com.lanvevel.android.welcometoscotland.tasks.GeocodeTask;

import java.lang.ref.WeakReference;

public class StartActivity
        extends BaseDownloadActivity
        implements ServiceConnection,
        GeocodeTask.GeocodeListener,
        LocationProvider.LocationSaveCallback,
        DefaultLocationFragment.LocationChoiceListener,
        GettingLocationFragment.LocationTimeoutListener,
        LanguageSelectionFragment.LanguageSelectionListener,
        LocationServicesFragment.LocationServicesListener,
        OutsideUkFragment.OutsideUkListener,
        ThankYouFragment.ThankYouListener,
        LocationService.LocationUpdateListener
{
    /**
     * Matched in onActivityResult; it shares the value 1 with the permission code, which works
     * because activity results and permission results arrive through different callbacks.
     */
    private static final int REQUEST_CODE_SEARCH_LOCATION = 1;

    /**
     * Passed to requestPermissions in onContinue and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 1;

    /**
     * Translucent overlay that the intro animation raises from alpha 0 to 0.35;
     * StartActivity$$ViewInjector fills it.
     */
    @InjectView(R.id.wts_start_layout_alpha)
    protected View alphaView;

    /**
     * Splash header that fades to alpha 0 and is then set to GONE.
     */
    @InjectView(R.id.wts_start_image_header)
    protected ImageView headerImageView;

    /**
     * Wraps the shared preferences holding the first-run flag and the saved language; it also
     * saves the chosen UK location.
     */
    private LocationProvider preferences;

    /**
     * Most recent fix from the service; when set, requestLocation geocodes it at once instead of
     * asking for a new one, and a found UK address is paired with it when saved.
     */
    private Location lastLocation;

    /**
     * Set when a location request starts. Cleared by the first location update, which starts a
     * geocode lookup, and by a geocode result, a timeout or Back.
     */
    private boolean awaitingLocation = false;

    /**
     * Place name returned by the search activity, shown on the thank-you step when
     * LOCATION_ACQUIRED is replayed.
     */
    private String locationName;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected, which is why
     * requestLocation checks it before asking for a fix.
     */
    private LocationService.LocationBinder locationBinder;

    /**
     * Step for the next onPostResume to run; it is cleared there whether or not a step ran, and
     * null means nothing is waiting.
     */
    private StartAction pendingAction;

    /**
     * Set from onPostResume until onPause. A geocode result or location timeout that arrives while
     * it is clear, when the state may already be saved, waits in pendingAction (the address in
     * pendingAddress), since its fragment transactions would then throw.
     */
    private boolean resumed;

    /**
     * Read only when pendingAction is ADDRESS_FOUND; it is not cleared after the replay.
     */
    private Address pendingAddress;

    /**
     * Dismissed and dropped in onPause and onDismissDialog so the dialog never outlives the window.
     */
    private Dialog dialog;

    /**
     * Each value matches one branch of onPostResume, which throws for a value without a branch.
     */
    private enum StartAction
    {
        START,
        LOCATION_SERVICES_ENABLED,
        LOCATION_SERVICES_DISABLED,
        LOCATION_ACQUIRED,
        ADDRESS_FOUND,
        GEOCODE_FAILED,
        LOCATION_TIMEOUT
    }

    /**
     * Binds the service on both paths, because onDestroy unbinds unconditionally. The first-run
     * flag defaults to true, so a missing key counts as a first run.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // bind to location service
        bindService( LocationService.getStartIntent( this ), this, BIND_AUTO_CREATE );

        preferences = new LocationProvider( this );

        // A stored false means setup finished earlier: the saved language is applied before the
        // main menu starts, then this screen closes.
        if( !preferences.sharedPreferences.getBoolean(
                preferences.getPrefKey( R.string.wts_prefs_first_run_key ), true ) )
        {
            WelcomeToScotland.setLanguage( this, preferences.getLanguage() );

            startActivity( new Intent( this, MainMenuActivity.class ) );
            finish();
        }
        else
        {
            setContentView( R.layout.wts_activity_start );

            // The intro animation is not started here; it waits until onPostResume, when the views
            // are laid out and fragment commits are allowed.
            pendingAction = StartAction.START;
        }
    }

    /**
     * This runs before onPostResume, so it only records the place name and the step; the thank-you
     * fragment is shown when the step is replayed.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // should only get the result of the SearchLocationActivity request
        if( resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH_LOCATION )
        {
            locationName = data.getStringExtra( "location" );

            pendingAction = StartAction.LOCATION_ACQUIRED;
        }
    }

    /**
     * Records which branch of requestLocation to replay on resume. An unknown request code clears
     * any step already waiting.
     */
    @Override
    public void onRequestPermissionsResult( int requestCode, String permissions[], int[] grantResults )
    {
        switch( requestCode )
        {
            case PERMISSIONS_REQUEST_LOCATION:
            {
                // the result arrays are empty if the request was cancelled
                if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
                {
                    pendingAction = StartAction.LOCATION_SERVICES_ENABLED;
                }
                else
                {
                    pendingAction = StartAction.LOCATION_SERVICES_DISABLED;
                }
                break;
            }
            default:
                pendingAction = null;
        }
    }

    /**
     * resumed is set before the replay so that the replayed address, geocode failure and timeout
     * handlers take their live branch instead of parking themselves again.
     */
    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        resumed = true;

        if( pendingAction != null )
        {
            switch( pendingAction )
            {
                case START:
                {
                    // After a 2000 ms delay, both views animate over the system short animation
                    // time: the overlay rises to 0.35 alpha while the header falls to 0.
                    int shortAnimTime = getResources()
                            .getInteger( android.R.integer.config_shortAnimTime );

                    // set views to correct start states
                    alphaView.setAlpha( 0f );

                    // fade out header image and fade in alpha view & fragment
                    alphaView.animate()
                            .setDuration( shortAnimTime )
                            .alpha( .35f )
                            .setStartDelay( 2000 )
                            .setListener( new AnimatorListenerAdapter()
                            {
                                @Override
                                public void onAnimationEnd( Animator animation )
                                {
                                    // The animation can end after finish() has been called, and
                                    // the fragment is skipped then.
                                    if( !isFinishing() )
                                    {
                                        // set alpha to correct end state
                                        alphaView.setAlpha( 0.35f );

                                        // show language options
                                        Fragment languageFragment = getSupportFragmentManager()
                                                .findFragmentByTag( LanguageSelectionFragment.TAG );

                                        // The tag check stops a second language fragment being
                                        // stacked when START runs again, for example after the
                                        // activity is recreated with its fragments restored. State
                                        // loss is allowed because an animator callback can run
                                        // after the state is saved.
                                        if( languageFragment == null ||
                                                !languageFragment.isAdded() )
                                        {
                                            getSupportFragmentManager()
                                                    .beginTransaction()
                                                    .setCustomAnimations( android.R.anim.fade_in, android.R.anim.fade_out )
                                                    .add( android.R.id.content,
                                                            new LanguageSelectionFragment(),
                                                            LanguageSelectionFragment.TAG )
                                                    .commitAllowingStateLoss();
                                        }
                                    }
                                }
                            } );

                    headerImageView.animate()
                            .setDuration( shortAnimTime )
                            .alpha( 0f )
                            .setStartDelay( 2000 )
                            .setListener( new AnimatorListenerAdapter()
                            {
                                @Override
                                public void onAnimationEnd( Animator animation )
                                {
                                    // GONE rather than INVISIBLE, so the header stops taking
                                    // layout space once it has faded.
                                    headerImageView.setVisibility( View.GONE );
                                }
                            } );
                    break;
                }

                case LOCATION_SERVICES_ENABLED:
                {
                    requestLocation( true );
                    break;
                }

                case LOCATION_SERVICES_DISABLED:
                {
                    requestLocation( false );
                    break;
                }

                case LOCATION_ACQUIRED:
                {
                    // got locationName from search activity, show thank you
                    showThankYouFragment( locationName );
                    break;
                }

                // These three call the same handlers that parked them, which now run fully because
                // resumed is true.
                case ADDRESS_FOUND:
                    onAddressFound( pendingAddress );
                    break;

                case GEOCODE_FAILED:
                    onGeocodeFailed();
                    break;

                case LOCATION_TIMEOUT:
                    onLocationTimeout();
                    break;

                default:
                    // Every enum value has a case above, so this fires only if a value is added
                    // without one.
                    throw new IllegalStateException( "No post action for " + pendingAction );
            }
        }
        // reset pending action
        pendingAction = null;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Cleared first, so asynchronous results that arrive from now on are parked until the next
        // onPostResume.
        resumed = false;
        // Dismissing on pause keeps the dialog window from outliving the activity. Clearing the
        // field makes a later onDismissDialog a no-op.
        if( dialog != null &&
                dialog.isShowing() )
        {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the bindService in onCreate, which runs on both the first-run and the
        // returning path.
        unbindService( this );
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Dropping the flag stops a later location update from starting a geocode once the user
        // has backed out of the getting-location step.
        if( awaitingLocation )
        {
            awaitingLocation = false;
        }
    }

    /**
     * Keeps the binder for requestLocation and registers this activity as a WeakReference
     * listener, so the service's list does not by itself keep the activity alive.
     */
    @Override
    public void onServiceConnected( ComponentName name, IBinder service )
    {
        locationBinder = (LocationService.LocationBinder) service;
        // get the last saved location in orientation cases,
        // don't have to wait for another update
        lastLocation = LocationService.getLastLocation( locationBinder.getService() );

        LocationService.getListeners( locationBinder.getService() )
                .add( new WeakReference<LocationService.LocationUpdateListener>( this ) );
    }

    /**
     * Looks for this activity by dereferencing each weak reference in turn and removes only the
     * first match; entries whose referent is gone are skipped and left in place.
     */
    @Override
    public void onServiceDisconnected( ComponentName name )
    {
        LocationService.LocationBinder binder = locationBinder;

        // remove this activity from the service's listeners
        for( int i = 0; i < LocationService.getListeners( binder.getService() ).size(); i++ )
        {
            LocationService.LocationUpdateListener listener =
                    LocationService.getListeners( binder.getService() ).get( i ).get();

            if( listener != null && listener.equals( this ) )
            {
                LocationService.getListeners( binder.getService() ).remove( i );
                break;
            }
        }

        locationBinder = null;
    }

    /**
     * Every update refreshes lastLocation, but only the first one after requestLocation starts a
     * geocode, because the flag is cleared before the task runs.
     */
    @Override
    public final void onLocationUpdate( Location location )
    {
        // the last saved location
        lastLocation = location;

        if( awaitingLocation )
        {
            awaitingLocation = false;
            // look up the address of the location
            new GeocodeTask( this, this ).execute( location );
        }
    }

    /**
     * Shows the Google Play services error dialog for the failure's error code, using request code
     * 0.
     */
    @Override
    public final void onConnectionFailed( ConnectionResult failure )
    {
        // redirect to an error dialog
        com.google.android.gms.common.GoogleApiAvailability.getInstance()
                .getErrorDialog( this, failure.getErrorCode(), 0 ).show();
    }

    /**
     * Replaces the current fragment with the location-services prompt and adds it to the back
     * stack, so Back returns to the earlier step.
     */
    @Override
    public final void onConfirmed()
    {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations( android.R.anim.fade_in, android.R.anim.fade_out )
                .replace( android.R.id.content, new LocationServicesFragment(), LocationServicesFragment.TAG )
                .addToBackStack( LocationServicesFragment.TAG )
                .commit();
    }

    /**
     * Applies the chosen language at once through WelcomeToScotland; nothing here moves the flow
     * to the next step.
     */
    @Override
    public final void onLanguageSelected( LanguageSelect language )
    {
        WelcomeToScotland.setLanguage( this, language.getLang() );
    }

    /**
     * While paused, the timeout is parked. While resumed, it is ignored if any fix has been
     * stored; otherwise the wait stops, the getting-location step is popped and the
     * default-location choice is shown.
     */
    @Override
    public final void onLocationTimeout()
    {
        if( !resumed )
        {
            pendingAction = StartAction.LOCATION_TIMEOUT;
        }
        else if( lastLocation == null )
        {
            awaitingLocation = false;

            Toast.makeText( this,
                    R.string.wts_toast_could_not_get_location,
                    Toast.LENGTH_SHORT ).show();

            // pop back from GettingLocationFragment
            getSupportFragmentManager().popBackStackImmediate();

            showDefaultLocationFragment();
        }
    }

    /**
     * On Android 6.0 and later the runtime permission decides and servicesEnabled is ignored; a
     * permission request answers through onRequestPermissionsResult and is replayed on resume.
     * Older versions use the caller's flag as given.
     */
    @Override
    public final void onContinue( boolean servicesEnabled )
    {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            if( ContextCompat.checkSelfPermission( this, Manifest.permission.ACCESS_FINE_LOCATION )
                    == PackageManager.PERMISSION_GRANTED )
            {
                requestLocation( true );
            }
            else
            {
                // request permissions
                ActivityCompat.requestPermissions( this,
                        new String[]{ Manifest.permission.ACCESS_FINE_LOCATION },
                        PERMISSIONS_REQUEST_LOCATION );
            }
        }
        else
        {
            requestLocation( servicesEnabled );
        }
    }

    /**
     * With services on, it shows the getting-location step, sets awaitingLocation, and then
     * geocodes a stored fix at once or asks the bound service for one; with no binder yet, no
     * request is made here. With services off, it goes straight to the default-location choice.
     */
    private void requestLocation( boolean servicesEnabled )
    {
        if( servicesEnabled )
        {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations( android.R.anim.fade_in, android.R.anim.fade_out )
                    .replace( android.R.id.content, new GettingLocationFragment(), GettingLocationFragment.TAG )
                    .addToBackStack( GettingLocationFragment.TAG )
                    .commit();

            awaitingLocation = true;
            if( lastLocation != null )
            {
                // look up the address of the location
                new GeocodeTask( this, this ).execute( lastLocation );
            }
            else
            {
                if( locationBinder != null )
                {
                    locationBinder.requestLocation( this );
                }
            }

        }
        else
        {
            showDefaultLocationFragment();
        }
    }

    /**
     * Declining to set a location still completes setup.
     */
    @Override
    public final void onNoThanksClicked()
    {
        completeSetup();
    }

    /**
     * Opens the location search; its result comes back through onActivityResult and is shown once
     * the activity resumes.
     */
    @Override
    public final void onSetLocationClicked()
    {
        SearchLocationActivity.startForResult( this );
    }

    /**
     * Same handling as onNoThanksClicked, for the second listener interface.
     */
    @Override
    public final void onNoThanksPressed()
    {
        completeSetup();
    }

    /**
     * Same handling as onSetLocationClicked, for the second listener interface.
     */
    @Override
    public final void onSetLocationPressed()
    {
        SearchLocationActivity.startForResult( this );
    }

    /**
     * The thank-you step ends the flow here.
     */
    @Override
    public final void onGetStartedClicked()
    {
        completeSetup();
    }

    @Override
    public final void onFinishRequested()
    {
    }

    /**
     * Shows a toast only; the current step stays on screen.
     */
    @Override
    public final void onLocationError()
    {
        Toast.makeText( this,
                R.string.wts_toast_location_failed_security,
                Toast.LENGTH_SHORT ).show();
    }

    /**
     * createProgressDialog may return null, and then nothing is shown. The field is kept so that
     * onDismissDialog and onPause can close the dialog.
     */
    @Override
    public final void onShowDialog()
    {
        dialog = LocationProvider.createProgressDialog( this );

        if( dialog != null )
        {
            dialog.show();
        }
    }

    @Override
    public final void onDismissDialog()
    {
        if( dialog != null &&
                dialog.isShowing() )
        {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Live path: the getting-location step is popped, and then either the thank-you step or the
     * outside-UK step is added to the back stack. The outside-UK step is committed allowing state
     * loss, like the thank-you step.
     */
    @Override
    public final void onAddressFound( Address address )
    {
        // Geocoding is asynchronous, so the result may arrive after the activity has started
        // finishing, or while it is paused.
        if( !resumed )
        {
            // Only the latest parked address is kept; a second result before resume overwrites the
            // first.
            pendingAddress = address;
            pendingAction = StartAction.ADDRESS_FOUND;
        }
        else if( !isFinishing() )
        {
            // Remove the 'getting your location' fragment before
            // showing any more fragments depending on success / fail
            getSupportFragmentManager().popBackStackImmediate();

            // mark that we are no longer waiting for location
            awaitingLocation = false;

            // check country
            // if it is not in the UK, show message
            if( "GB".equals( address.getCountryCode() ) )
            {
                // in the UK, save this location and show it
                SimpleLocation location = new SimpleLocation( address, lastLocation );

                // Reached only for country code "GB"; a null or any other code goes to the
                // outside-UK branch. The saved location pairs the found address with lastLocation,
                // the raw fix.
                preferences.save( location, this );

                showThankYouFragment( location.getName() );
            }
            else
            {
                // not in the UK
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations( android.R.anim.fade_in, android.R.anim.fade_out )
                        .replace( android.R.id.content, new OutsideUkFragment(), OutsideUkFragment.TAG )
                        .addToBackStack( OutsideUkFragment.TAG )
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Parks itself like onAddressFound; when live, it toasts, leaves the getting-location step and
     * falls back to the default-location choice.
     */
    @Override
    public final void onGeocodeFailed()
    {
        if( !resumed )
        {
            pendingAction = StartAction.GEOCODE_FAILED;
        }
        else if( !isFinishing() )
        {
            Toast.makeText( this,
                    R.string.wts_toast_could_not_geocode_location,
                    Toast.LENGTH_SHORT ).show();

            // pop back from GettingLocationFragment, no longer waiting for location
            getSupportFragmentManager().popBackStackImmediate();
            awaitingLocation = false;

            showDefaultLocationFragment();
        }
    }

    /**
     * Uses plain commit, which throws once the state is saved; the timeout and geocode-failure
     * paths therefore reach it only while resumed.
     */
    private void showDefaultLocationFragment()
    {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations( android.R.anim.fade_in, android.R.anim.fade_out )
                .replace( android.R.id.content, new DefaultLocationFragment(), DefaultLocationFragment.TAG )
                .addToBackStack( DefaultLocationFragment.TAG )
                .commit();
    }

    /**
     * Allows state loss because it is also reached from onPostResume replays and asynchronous
     * geocode results.
     */
    private void showThankYouFragment( String locationName )
    {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations( android.R.anim.fade_in, android.R.anim.fade_out )
                .replace( android.R.id.content, ThankYouFragment.newInstance( locationName ), ThankYouFragment.TAG )
                .addToBackStack( ThankYouFragment.TAG )
                .commitAllowingStateLoss();
    }

    /**
     * Storing false under the first-run key makes onCreate skip setup on the next launch; apply
     * writes in the background, and the main menu opens without waiting for it.
     */
    private void completeSetup()
    {
        preferences.sharedPreferences.edit()
                .putBoolean( preferences.getPrefKey( R.string.wts_prefs_first_run_key ), false )
                .apply();

        startActivity( new Intent( this, MainMenuActivity.class ) );
        finish();
    }
}
