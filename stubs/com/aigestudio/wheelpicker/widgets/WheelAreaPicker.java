// Stand-in for aigestudio WheelPicker's WheelAreaPicker: three linked wheels of province, city and district read from area.json beside this class.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Changing the province refills the cities with that province's, and changing the city refills the
 * districts; each starts at its first entry. The getters give the names now selected.
 */
public class WheelAreaPicker extends LinearLayout {
    private final JSONArray provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;

    public WheelAreaPicker(Context context) {
        this(context, null);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        provinces = loadAreas();
        provincePicker = addWheel();
        cityPicker = addWheel();
        areaPicker = addWheel();
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAreas();
            }
        });
        fill(provincePicker, provinces);
        fillCities();
    }

    public String getProvince() {
        return provinces.optJSONObject(provincePicker.getValue()).optString("name");
    }

    public String getCity() {
        return cities().optJSONObject(cityPicker.getValue()).optString("name");
    }

    public String getArea() {
        return areas().optString(areaPicker.getValue());
    }

    private JSONArray cities() {
        return provinces.optJSONObject(provincePicker.getValue()).optJSONArray("city");
    }

    private JSONArray areas() {
        return cities().optJSONObject(cityPicker.getValue()).optJSONArray("area");
    }

    private void fillCities() {
        fill(cityPicker, cities());
        fillAreas();
    }

    private void fillAreas() {
        fill(areaPicker, areas());
    }

    /**
     * Each wheel is a stock Android NumberPicker, whereas the library's WheelAreaPicker is built
     * from three of its own WheelPicker views.
     */
    private NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Shows the items' names (or the strings themselves) and selects the first.
     */
    private static void fill(NumberPicker picker, JSONArray items) {
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) {
            JSONObject item = items.optJSONObject(i);
            names[i] = item != null ? item.optString("name") : items.optString(i);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    /**
     * The library reads its region data from the app's assets; this stub instead reads area.json
     * as a Java resource next to this class.
     */
    private static JSONArray loadAreas() {
        try {
            InputStream in = WheelAreaPicker.class.getResourceAsStream("area.json");
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return new JSONArray(bytes.toString("UTF-8"));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("area.json is missing or unreadable", e);
        }
    }
}
