// Stand-in for citypickerview: a dialog with three wheels (province, city, district) over CityData; on confirm it passes province, city, district and zip code to the listener.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.citypickerview.model.CityData;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheels are shown in an AlertDialog with standard buttons, not in the library's popup at the
 * bottom of the screen. The default province, city and district are not in this stub's CityData,
 * so setValues falls back to index 0 and the wheels open on the first rows (北京市, 北京市, 东城区). The
 * library would open on the default it names.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private final Builder builder;
    private OnCityItemClickListener listener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        provinceWheel = newWheel(context, builder.provinceCyclic);
        cityWheel = newWheel(context, builder.cityCyclic);
        districtWheel = newWheel(context, builder.districtCyclic);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (builder.onlyShowProvinceAndCity) {
            districtWheel.setVisibility(View.GONE);
        }

        setValues(provinceWheel, provinces(), builder.defaultProvinceName, builder.provinceCyclic);
        updateCities(builder.defaultCityName, builder.defaultDistrict);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDistricts(null);
            }
        });

        TextView title = new TextView(context);
        title.setText(builder.mTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setBackgroundColor(Color.parseColor(builder.titleBackgroundColorStr));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener == null) {
                            return;
                        }
                        String province = selected(provinceWheel);
                        String city = selected(cityWheel);
                        if (builder.onlyShowProvinceAndCity) {
                            listener.onSelected(province, city, "", "");
                        } else {
                            String district = selected(districtWheel);
                            listener.onSelected(province, city, district, zipCode(province, city, district));
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(builder.confirmTextColorStr));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(builder.cancelTextColorStr));
    }

    // A NumberPicker always shows three rows, so visibleItemsCount and itemPadding are not used.
    private NumberPicker newWheel(Context context, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextColor(builder.textColor);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize, context.getResources().getDisplayMetrics()));
        return wheel;
    }

    private void updateCities(String cityName, String districtName) {
        setValues(cityWheel, cities(selected(provinceWheel)), cityName, builder.cityCyclic);
        updateDistricts(districtName);
    }

    private void updateDistricts(String districtName) {
        setValues(districtWheel, districts(selected(provinceWheel), selected(cityWheel)), districtName, builder.districtCyclic);
    }

    // Shows the names and selects the given one (the first when it is not there).
    private static void setValues(NumberPicker wheel, List<String> names, String selectedName, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(Math.max(0, names.indexOf(selectedName)));
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static String selected(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    private static List<String> provinces() {
        List<String> names = new ArrayList<>();
        for (String[] row : CityData.DISTRICTS) {
            if (!names.contains(row[0])) {
                names.add(row[0]);
            }
        }
        return names;
    }

    private static List<String> cities(String province) {
        List<String> names = new ArrayList<>();
        for (String[] row : CityData.DISTRICTS) {
            if (row[0].equals(province) && !names.contains(row[1])) {
                names.add(row[1]);
            }
        }
        return names;
    }

    private static List<String> districts(String province, String city) {
        List<String> names = new ArrayList<>();
        for (String[] row : CityData.DISTRICTS) {
            if (row[0].equals(province) && row[1].equals(city)) {
                names.add(row[2]);
            }
        }
        return names;
    }

    private static String zipCode(String province, String city, String district) {
        for (String[] row : CityData.DISTRICTS) {
            if (row[0].equals(province) && row[1].equals(city) && row[2].equals(district)) {
                return row[3];
            }
        }
        return "";
    }

    public static class Builder {
        private Context context;
        private int textSize = 18;
        private int textColor = 0xFF585858;
        private String mTitle = "选择地区";
        private String titleBackgroundColorStr = "#E9E9E9";
        private String confirmTextColorStr = "#000000";
        private String cancelTextColorStr = "#000000";
        private String defaultProvinceName = "江苏";
        private String defaultCityName = "常州";
        private String defaultDistrict = "新北区";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItems = 5;
        private int padding = 5;
        private boolean onlyShowProvinceAndCity = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String mtitle) {
            this.mTitle = mtitle;
            return this;
        }

        public Builder titleBackgroundColor(String colorBg) {
            this.titleBackgroundColorStr = colorBg;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColorStr = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColorStr = color;
            return this;
        }

        public Builder province(String province) {
            this.defaultProvinceName = province;
            return this;
        }

        public Builder city(String city) {
            this.defaultCityName = city;
            return this;
        }

        public Builder district(String district) {
            this.defaultDistrict = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            this.padding = itemPadding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean flag) {
            this.onlyShowProvinceAndCity = flag;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
