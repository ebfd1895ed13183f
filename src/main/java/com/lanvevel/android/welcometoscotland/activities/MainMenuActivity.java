/*
 * Shows the app's main menu as a vertical RecyclerView list built from MenuItem constants, where
 * each row carries a click responder that starts the matching screen. The THINGS row instead swaps
 * the adapter's rows for a submenu and sets thingsMenuShown, and onBackPressed reads that flag to
 * restore the top-level rows before letting back close the activity. onCreate also asks for write
 * access to external storage, and onRequestPermissionsResult shows a toast if it is refused.
 * onResume reports the screen to the app's tracking.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.adapters.recycler.MainMenuAdapter;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.MenuItem;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.models.MainMenuObject;
import com.lanvevel.android.welcometoscotland.models.db.load.SpecialOfferLoad;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Activity corresponding to main menu screen
 */
public class MainMenuActivity extends BaseDownloadActivity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so both places must use this same constant.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * onCreate dereferences this right after setContentView, so the binding must already have been
     * made by that point.
     */
    @InjectView(R.id.wts_main_menu_list)
    protected RecyclerView recyclerView;

    /**
     * One adapter serves both the top menu and the THINGS submenu; switching between them calls
     * setItems on it rather than creating a new adapter.
     */
    private MainMenuAdapter adapter;
    /**
     * True only while the adapter shows the THINGS submenu; the THINGS responder sets it and
     * onBackPressed clears it.
     */
    private boolean thingsMenuShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_main_menu);

        // The responders built here capture the activity and read adapter only when clicked, so
        // creating them before adapter is assigned is fine.
        adapter = new MainMenuAdapter(this, createMenuItems());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The request is made whenever write permission is missing. The rationale toast is added
        // only when the system reports the user refused before. Nothing here blocks the menu while
        // the answer is pending.
        if (ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, R.string.wts_toast_please_enable_write_permissions, Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }

        org.a.a.a_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracked on every resume rather than once in onCreate, so returning from a child screen
        // counts as a new view of the menu.
        WelcomeToScotland.getInstance().trackScreen(getString(R.string.wts_main_menu));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled; any other code does nothing beyond the super
        // call.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.wts_toast_storage_permission_disabled, Toast.LENGTH_SHORT).show();
                }
            }
    }

    @Override
    public void onBackPressed() {
        // Example: main menu, tap THINGS, press back: the top rows return and the flag clears; a
        // second back reaches super and leaves the activity as usual.
        if (thingsMenuShown) {
            // The top menu is rebuilt with fresh responder objects rather than kept from before.
            adapter.setItems(createMenuItems());
            thingsMenuShown = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The injector calls this through a debouncing listener, so rapid repeated taps do not each
     * start a search screen.
     */
    @OnClick(R.id.wts_main_menu_button_search)
    protected void onSearchButtonPressed() {
        startActivity(new Intent(this, SearchAttractionActivity.class));
    }

    @OnClick(R.id.wts_main_menu_button_settings)
    protected void onSettingsButtonPressed() {
        startActivity(SettingsActivity.createIntent(this));
    }

    /**
     * Adds one row per MenuItem constant in the enum's declaration order, so row order follows the
     * enum. Constants without a case here, such as ATTRACTIONS or SHOPPING, get no top-level row.
     * Each responder runs only when its row is clicked, not while the list is built.
     */
    private List<MainMenuObject> createMenuItems() {
        final List<MainMenuObject> objects = new ArrayList<>();

        for (MenuItem item : MenuItem.values()) {
            switch (item) {
                case NEARBY: {
                    objects.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                        @Override
                        public void onItemClicked() {
                            // NEARBY opens EntityActivity through newMapIntent, while EVENTS below
                            // uses newIntent for the same activity.
                            startActivity(EntityActivity.newMapIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.NEARBY)));
                        }
                    }));
                    break;
                }
                case EVENTS: {
                    objects.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                        @Override
                        public void onItemClicked() {
                            startActivity(EntityActivity.newIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.EVENTS)));
                        }
                    }));
                    break;
                }
                case OFFERS: {
                    objects.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                        @Override
                        public void onItemClicked() {
                            // The toast appears only when the device is offline and no offers are
                            // stored in the realm inherited from the parent activity. Either a
                            // network or stored offers is enough to open the categories screen;
                            // for example, offline with stored offers still opens it.
                            if (!new ConnectivityChecker(MainMenuActivity.this).isNetworkAvailable()
                                && !SpecialOfferLoad.offersStored(realm)) {
                                Toast.makeText(MainMenuActivity.this, R.string.wts_toast_no_offers, Toast.LENGTH_LONG).show();
                            } else {
                                startActivity(CategoriesActivity.createIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.SPECIAL_OFFER)));
                            }
                        }
                    }));
                    break;
                }
                case ACCOMMODATION: {
                    objects.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                        @Override
                        public void onItemClicked() {
                            startActivity(CategoriesActivity.createIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.ACCOMMODATION)));
                        }
                    }));
                    break;
                }
                case THINGS: {
                    objects.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                        @Override
                        public void onItemClicked() {
                            // Opening the submenu is tracked as its own screen before the rows
                            // change.
                            WelcomeToScotland.getInstance().trackScreen(getString(R.string.wts_things_to_do_screen));

                            // The submenu is built by the same walk over MenuItem, keeping only
                            // four constants; default drops every other one, so their order
                            // follows the enum.
                            final List<MainMenuObject> items = new ArrayList<>();

                            // This loop declares its own item, which hides the outer method's loop
                            // variable inside this responder.
                            for (MenuItem item : MenuItem.values()) {
                                switch (item) {
                                    case ATTRACTIONS: {
                                        items.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                                            @Override
                                            public void onItemClicked() {
                                                startActivity(CategoriesActivity.createIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.ATTRACTION)));
                                            }
                                        }));
                                        break;
                                    }
                                    case ACTIVITIES: {
                                        items.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                                            @Override
                                            public void onItemClicked() {
                                                startActivity(CategoriesActivity.createIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.ACTIVITIES)));
                                            }
                                        }));
                                        break;
                                    }
                                    case ENTERTAINMENT: {
                                        items.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                                            @Override
                                            public void onItemClicked() {
                                                startActivity(EntityActivity.newIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.ENTERTAINMENT)));
                                            }
                                        }));
                                        break;
                                    }
                                    case SHOPPING: {
                                        items.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                                            @Override
                                            public void onItemClicked() {
                                                startActivity(EntityActivity.newIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.SHOPPING)));
                                            }
                                        }));
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }

                            // The flag is set together with the row swap so that the next back
                            // press restores the top menu instead of leaving the activity.
                            adapter.setItems(items);
                            thingsMenuShown = true;
                        }
                    }));
                    break;
                }
                case EATING: {
                    objects.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                        @Override
                        public void onItemClicked() {
                            startActivity(CategoriesActivity.createIntent(MainMenuActivity.this, EntityFactory.createEntity(EntityType.EATING_OUT)));
                        }
                    }));
                    break;
                }
                case INFORMATION: {
                    objects.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                        @Override
                        public void onItemClicked() {
                            startActivity(new Intent(MainMenuActivity.this, UsefulInformationActivity.class));
                        }
                    }));
                    break;
                }
                case BOOKMARKS: {
                    objects.add(createMenuObject(item, new MainMenuObject.MainMenuItemClickResponder() {
                        @Override
                        public void onItemClicked() {
                            startActivity(new Intent(MainMenuActivity.this, BookmarksActivity.class));
                        }
                    }));
                    break;

                }
            }
        }

        return objects;
    }

    /**
     * Takes the title and drawable resources from the enum constant and pairs them with the given
     * responder.
     */
    private static MainMenuObject createMenuObject(MenuItem item, MainMenuObject.MainMenuItemClickResponder response) {
        return new MainMenuObject(item.getTitleRes(), item.getDrawableRes(), response);
    }
}
