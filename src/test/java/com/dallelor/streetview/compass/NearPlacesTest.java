/*
 * Robolectric tests that launch the NearPlaces activity with or without fine location permission
 * and check the UI, intents, toasts, dialogs and permission requests it produces, read through
 * Robolectric shadows. Location fixes are fed straight into the activity's callback. A mock
 * location client is swapped into the activity after launch, so only calls made after that point
 * reach it and can be verified.
 */
package com.dallelor.streetview.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NearPlacesTest {
    /**
     * BUTTONS and QUERIES are parallel arrays of 24 entries each: the button at index i must
     * produce the query at index i, so both must keep the same order and length.
     */
    private static final int[] BUTTONS = {R.id.airport_btn, R.id.atm_btn, R.id.bakery_btn,
            R.id.bank_btn, R.id.beautysaloun_btn, R.id.bicyclestore_btn, R.id.busstation_btn,
            R.id.bookstore_btn, R.id.cafe_btn, R.id.clothingstore_btn, R.id.doctor_btn,
            R.id.firestation_btn, R.id.fuelstation, R.id.gym_btn, R.id.embasy_btn, R.id.casino_btn,
            R.id.hospital_btn, R.id.masjid_btn, R.id.museum_btn, R.id.park_btn,
            R.id.carparking_btn, R.id.pharmacy_btn, R.id.stadiun_btn, R.id.zoo_btn};
    /**
     * Query words exactly as the activity must write them into the geo URI, including their
     * spelling and case.
     */
    private static final String[] QUERIES = {"Airport", "ATM", "Bakery", "Bank", "Beauty Salon",
            "Bicycle Store", "Bus Station", "Book Store", "Cafe", "Clothing Store", "Doctor",
            "Fire Station", "Fuel station", "GYM", "Embasy", "Casino", "Hospital", "Mosque",
            "Museum", "Park", "Parking", "Pharmacy", "Stadium", "Zoo"};

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Never stubbed, so its methods do nothing and return defaults; tests use it only to verify
     * calls.
     */
    private final FusedLocationProviderClient client = mock(FusedLocationProviderClient.class);

    /**
     * Permission is granted before the activity is built, so it is already held when onCreate
     * runs; setup then takes the activity through create, start and resume.
     */
    private ActivityController<NearPlaces> launch(boolean permitted) {
        if (permitted) {
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return Robolectric.buildActivity(NearPlaces.class).setup();
    }

    /**
     * Reads values in pairs: fixes(1, 2, 3, 4) gives two locations, (1, 2) then (3, 4), in that
     * order; an odd trailing value is dropped by the integer division.
     */
    private static LocationResult fixes(double... latLon) {
        Location[] locations = new Location[latLon.length / 2];
        for (int i = 0; i < locations.length; i++) {
            locations[i] = new Location("fused");
            locations[i].setLatitude(latLon[2 * i]);
            locations[i].setLongitude(latLon[2 * i + 1]);
        }
        return LocationResult.create(Arrays.asList(locations));
    }

    @Test
    public void launchShowsTheButtonsAndTheAd() {
        NearPlaces activity = launch(true).get();
        for (int id : BUTTONS) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(activity.findViewById(R.id.adsBottom).isShown());
    }

    @Test
    public void eachButtonSearchesNearTheLastFix() {
        NearPlaces activity = launch(true).get();
        // Calls the callback directly, so no real location service is needed to set the centre.
        activity.mLocationCallback.onLocationResult(fixes(24.86, 67.01));
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // For the first button this expects "geo:24.86,67.01?q=Airport near me".
            assertEquals("geo:24.86,67.01?q=" + QUERIES[i] + " near me", intent.getDataString());
        }
    }

    @Test
    public void withoutAMapsAppAToastAsksForOne() {
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // that no installed activity resolves, and no maps app is installed here.
        shadowOf(application).checkActivities(true);
        launch(true).get().findViewById(R.id.zoo_btn).performClick();
        // The trailing space is part of the expected text and must match exactly.
        assertEquals("Please Install Google Maps ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPermissionIsRequested() {
        // Without the permission, launching alone must trigger the request with the activity's own
        // request code.
        PermissionsRequest request = shadowOf(launch(false).get()).getLastRequestedPermission();
        assertEquals(NearPlaces.MY_PERMISSIONS_REQUEST_LOCATION, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    }

    @Test
    public void rationaleIsShownBeforeTheRequest() {
        shadowOf(application.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // When the rationale flag is set, the activity must show an explanation dialog instead of
        // requesting at once.
        NearPlaces activity = launch(false).get();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Location Permission Needed", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NearPlaces.MY_PERMISSIONS_REQUEST_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void theNewestFixIsTheCentreAndAnEmptyResultKeepsIt() {
        NearPlaces activity = launch(true).get();
        // The last location in a result becomes the centre, so (3, 4) beats (1, 2); the empty
        // result that follows must leave it unchanged.
        activity.mLocationCallback.onLocationResult(fixes(1, 2, 3, 4));
        activity.mLocationCallback.onLocationResult(LocationResult.create(Collections.emptyList()));
        assertEquals(3.0, activity.latitude, 0);
        assertEquals(4.0, activity.longitude, 0);
    }

    @Test
    public void updatesStartOnlyWhenThePermissionIsGrantedAtThePrompt() {
        NearPlaces activity = launch(false).get();
        // Swapped in after launch, so the request made while launching never reaches the mock.
        activity.mFusedLocationClient = client;
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        activity.onRequestPermissionsResult(NearPlaces.MY_PERMISSIONS_REQUEST_LOCATION, permissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial must not touch the client at all.
        verifyNoInteractions(client);
        activity.onRequestPermissionsResult(NearPlaces.MY_PERMISSIONS_REQUEST_LOCATION, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        verify(client).requestLocationUpdates(activity.mLocationRequest, activity.mLocationCallback,
                Looper.getMainLooper());
    }

    @Test
    public void updatesStopOnPauseAndStartAgainOnResume() {
        ActivityController<NearPlaces> controller = launch(true);
        NearPlaces activity = controller.get();
        // Replaced after setup, so the request made by the first resume is not counted and
        // verify's single expected call can only come from the resume below.
        activity.mFusedLocationClient = client;
        controller.pause();
        verify(client).removeLocationUpdates(activity.mLocationCallback);
        controller.resume();
        verify(client).requestLocationUpdates(activity.mLocationRequest, activity.mLocationCallback,
                Looper.getMainLooper());
    }
}
