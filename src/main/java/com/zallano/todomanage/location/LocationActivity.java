package com.zallano.todomanage.location;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.maps.model.LatLng;
import com.zallano.todomanage.R;

import app.calendar.CalendarUtils;

/**
 * Picks a place by its name, with no map: the typed text is looked up through the Geocoder, and
 * the place found is returned as "location_url" (its address text) and "location_lat_long".
 * Started with the current "location" text and "location_lat_long".
 */
public class LocationActivity extends AppCompatActivity {
    public AppCompatEditText searchEdit;
    public AppCompatTextView placeView;
    public String place;
    public LatLng latLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        searchEdit = findViewById(R.id.edtSearchLocation);
        placeView = findViewById(R.id.tvPlace);
        searchEdit.setText(getIntent().getStringExtra("location"));
        // A point passed in is shown at once as the found place.
        latLng = getIntent().getParcelableExtra("location_lat_long");
        if (latLng != null) {
            showPlace(latLng);
        }

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvSearch).setOnClickListener(v -> {
            // null when the Geocoder finds nothing for the typed text.
            LatLng found = CalendarUtils.geocodeAddress(this, searchEdit.getText().toString());
            if (found == null) {
                Toast.makeText(this, getString(R.string.location_not_found), Toast.LENGTH_SHORT).show();
            } else {
                showPlace(found);
            }
        });
        findViewById(R.id.tvDone).setOnClickListener(v -> {
            // Done needs a place that was found or passed in. Typed text alone is never returned.
            if (TextUtils.isEmpty(place)) {
                Toast.makeText(this, getString(R.string.location_not_found), Toast.LENGTH_SHORT).show();
                return;
            }
            // latLng is the point last shown, so it matches place.
            setResult(RESULT_OK, new Intent().putExtra("location_url", place).putExtra("location_lat_long", latLng));
            finish();
        });
    }

    /** Shows the address at the point, or the typed text when the Geocoder names none. */
    public void showPlace(LatLng point) {
        latLng = point;
        Address address = CalendarUtils.reverseGeocode(this, point);
        // getMaxAddressLineIndex is -1 when the address has no lines, and then the typed text is
        // used.
        place = address != null && address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0)
                : searchEdit.getText().toString();
        placeView.setText(place);
    }
}
