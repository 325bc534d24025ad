/*
 * Shows a grid of image buttons, each opening a map search for one kind of nearby place around the
 * device's latest known coordinates. Location arrives through a fused location client: onCreate
 * builds a balanced-power request and either starts updates or asks for fine-location permission,
 * and the callback copies the newest fix into the latitude and longitude fields. Each button's
 * click handler reads those fields at the moment of the tap, builds a geo: URI and fires an
 * ACTION_VIEW intent. onResume restarts updates when permission is held, onPause removes them, and
 * onRequestPermissionsResult starts them after a grant. A bottom banner ad is loaded once in
 * onCreate.
 */
package com.dallelor.streetview.compass;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.List;

/**
 * Screen that turns the current position into "near me" map searches; its only shared state is the
 * coordinate pair written by the location callback and read by every click handler.
 */
public class NearPlaces extends AppCompatActivity {
    /**
     * One button per place category; each is bound by id in onCreate and given its own listener
     * that differs from the others only in the search text.
     */
    ImageButton masjid_btn, doctor_btn, hospital_btn, zoo_btn, firestation_btn, cafe_btn,
            pharmacy_btn, stadiun_btn, fuelstation, casino_btn, atm_btn, clothingstore_btn,
            carparking_btn, bank_btn, embasy_btn, gym_btn, beautysaloun_btn, bicyclestore_btn,
            busstation_btn, bookstore_btn, park_btn, museum_btn, airport_btn, bakery_btn;
    /**
     * Banner view at the bottom of the layout, filled by a single ad request in onCreate.
     */
    AdView adsBottom;
    /**
     * Both coordinates start at 0.0 and change only when the callback receives a fix, so a tap
     * before any fix builds a URI such as "geo:0.0,0.0?q=Bank near me".
     */
    Double latitude = 0.0;
    Double longitude = 0.0;
    /**
     * Most recent fix from the callback; the coordinates below are copied out of it rather than
     * read from it at click time.
     */
    public Location mLastLocation;
    /**
     * Created in onCreate and used for starting and removing updates; onPause guards against it
     * being null.
     */
    public FusedLocationProviderClient mFusedLocationClient;
    /**
     * Shared by every requestLocationUpdates call in this class so updates after a resume or a
     * permission grant use the same settings.
     */
    public LocationRequest mLocationRequest;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult starts updates only
     * when the returned code matches it.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout: findViewById returns null for an id
        // that is not in the view hierarchy, and the setOnClickListener calls further down would
        // then throw.
        setContentView(R.layout.activity_near_places);

        airport_btn = findViewById(R.id.airport_btn);
        atm_btn = findViewById(R.id.atm_btn);
        bakery_btn = findViewById(R.id.bakery_btn);
        bank_btn = findViewById(R.id.bank_btn);
        beautysaloun_btn = findViewById(R.id.beautysaloun_btn);
        bicyclestore_btn = findViewById(R.id.bicyclestore_btn);
        busstation_btn = findViewById(R.id.busstation_btn);
        bookstore_btn = findViewById(R.id.bookstore_btn);
        cafe_btn = findViewById(R.id.cafe_btn);
        clothingstore_btn = findViewById(R.id.clothingstore_btn);
        doctor_btn = findViewById(R.id.doctor_btn);
        firestation_btn = findViewById(R.id.firestation_btn);
        fuelstation = findViewById(R.id.fuelstation);
        gym_btn = findViewById(R.id.gym_btn);
        embasy_btn = findViewById(R.id.embasy_btn);
        casino_btn = findViewById(R.id.casino_btn);
        hospital_btn = findViewById(R.id.hospital_btn);
        masjid_btn = findViewById(R.id.masjid_btn);
        museum_btn = findViewById(R.id.museum_btn);
        park_btn = findViewById(R.id.park_btn);
        carparking_btn = findViewById(R.id.carparking_btn);
        pharmacy_btn = findViewById(R.id.pharmacy_btn);
        stadiun_btn = findViewById(R.id.stadiun_btn);
        zoo_btn = findViewById(R.id.zoo_btn);
        adsBottom = findViewById(R.id.adsBottom);

        // A default request with no extra targeting; it is built and loaded once per creation of
        // the activity.
        AdRequest adRequest = new AdRequest.Builder().build();

        adsBottom.loadAd(adRequest);
        // The failure callback is empty, so a failed load leaves the banner blank with no message
        // to the user.
        adsBottom.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });


        // The client must exist before any requestLocationUpdates call below, including the one
        // reached after a permission grant.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationRequest = new LocationRequest();
        // Balanced power accuracy asks for a coarser, cheaper fix than high accuracy, which is
        // enough to centre a "near me" search.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


        // From API 23 fine location is a runtime permission and must be checked before requesting
        // updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Updates are requested here and again in onResume; onPause removes them.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                        Looper.myLooper());
            } else {
                // When permission is missing it is asked for; onRequestPermissionsResult starts
                // the updates once the user grants it.
                checkLocationPermission();
            }
        } else {
            // Below API 23 the permission is granted at install time, so updates start without a
            // runtime check.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                    Looper.myLooper());
        }
        // Each listener follows the same steps: read the current coordinates, append a category
        // query, and hand the geo: URI to whichever app handles ACTION_VIEW for it.
        airport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With a fix of 24.86, 67.01 this yields "geo:24.86,67.01?q=Airport near me";
                    // the Double fields print through their default string form.
                    String google = "geo:" + latitude + "," + longitude + "?q=Airport near me";

                    // The intent carries no package, so any installed app that claims geo: URIs
                    // may open it, or Android may show a chooser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    // Thrown by startActivity when no installed app can handle the geo: URI; the
                    // user sees this toast instead of a crash.
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // The message is read and discarded, so any other failure leaves the tap with
                    // no visible effect.
                    e.getMessage();
                }
            }
        });
        // Same steps as the airport button, searching for "ATM near me".
        atm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=ATM near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }


            }
        });
        // Same steps, with the query "Bakery near me".
        bakery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Bakery near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }


            }
        });
        // Same steps, with the query "Bank near me".
        bank_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Bank near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }


            }
        });
        // Same steps, with the query "Beauty Salon near me".
        beautysaloun_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Beauty Salon near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Bicycle Store near me".
        bicyclestore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Bicycle Store near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Bus Station near me".
        busstation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Bus Station near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        // Same steps, with the query "Book Store near me".
        bookstore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Book Store near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Cafe near me".
        cafe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Cafe near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Clothing Store near me".
        clothingstore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Clothing Store near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Doctor near me".
        doctor_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Doctor near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Fire Station near me".
        firestation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Fire Station near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // This button field and its id have no _btn suffix, unlike the others; the handler is
        // otherwise identical and searches "Fuel station near me".
        fuelstation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Fuel station near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "GYM near me".
        gym_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=GYM near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps; the query text is used exactly as written here.
        embasy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Embasy near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Casino near me".
        casino_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Casino near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Hospital near me".
        hospital_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Hospital near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // The field is named masjid_btn but the search text sent to the map app is "Mosque near
        // me".
        masjid_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Mosque near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Museum near me".
        museum_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Museum near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Park near me".
        park_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Park near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Bound to carparking_btn; the query sent is "Parking near me".
        carparking_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Parking near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Pharmacy near me".
        pharmacy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Pharmacy near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps; the field and id are named stadiun, while the query is "Stadium near me".
        stadiun_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Stadium near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });
        // Same steps, with the query "Zoo near me", the last handler set up in onCreate.
        zoo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String google = "geo:" + latitude + "," + longitude + "?q=Zoo near me";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NearPlaces.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });

    }

    /**
     * Every requestLocationUpdates call in this class passes Looper.myLooper() from a lifecycle
     * method, which runs on the main thread, so this callback and the click handlers touch the
     * coordinate fields on one thread without locking.
     */
    LocationCallback mLocationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A single result can batch several fixes; only the newest one is kept.
            List<Location> locationList = locationResult.getLocations();
            // An empty batch is skipped, so the fields keep the previous fix, or 0.0 if none has
            // arrived yet.
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);

                // The fix is stored and its coordinates copied out in one step, so a later tap
                // sees a matching latitude and longitude.
                mLastLocation = location;
                latitude = mLastLocation.getLatitude();
                longitude = mLastLocation.getLongitude();
            }
        }

    };

    /**
     * Asks for fine location only when it is not already granted; the answer arrives later in
     * onRequestPermissionsResult under request code 99, not as a return value here.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // The explanation dialog only requests the permission when OK is pressed;
                // dismissing it another way sends no request, so updates stay off until the screen
                // is created again.
                new AlertDialog.Builder(this)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            // Runs after the user has read the explanation, then raises the same
                            // system prompt as the branch below.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(NearPlaces.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Receives the answer to the request made in checkLocationPermission or in the dialog's OK
     * handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass call lets AppCompat forward results meant for hosted fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because exactly one permission is ever requested; an empty
        // array, seen when the prompt is interrupted, fails the length check. On denial nothing
        // starts, so the coordinates stay at their last values.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Starts updates straight away, since onResume may already have run before the grant
            // and found no permission.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                    Looper.myLooper());
        }
    }

    /**
     * Restarts the updates that onPause removed, so positions keep arriving each time the screen
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checked each time without prompting; prompting is left to onCreate, so a user who denies
        // is not asked again on every resume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                    Looper.myLooper());
        }
    }

    /**
     * Stops location updates while the screen is not in the foreground, which is why onResume has
     * to request them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //stop location updates when Activity is no longer active
        if (mFusedLocationClient != null) {
            // Removal is keyed by the callback object, so it cancels every request made with
            // mLocationCallback in this class.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }
}
