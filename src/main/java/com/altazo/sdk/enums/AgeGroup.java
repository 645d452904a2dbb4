/*
 * Defines fixed age bands with inclusive year bounds, plus a NULL placeholder. It maps an age to
 * its band and turns a band into a birth-date window measured back from today. Static helpers list
 * every band except NULL, join bands into one string of their readable labels, and split a string
 * back into bands by constant name. Instances are written to an Android Parcel as their ordinal
 * and read back by indexing values(), so the writer and reader must share the same constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public enum AgeGroup implements IAltazoEnum, Parcelable {

    AGE_0_13(0, 13, "Ages 0-13"),
    AGE_14_17(14, 17, "Ages 14-17"),
    AGE_18_22(18, 22, "Ages 18-22"),
    AGE_23_30(23, 30, "Ages 23-30"),
    AGE_31_54(31, 54, "Ages 31-54"),
    AGE_55_PLUS(55, Integer.MAX_VALUE, "Ages 55+"),
    NULL(null, null, "NULL");

    /**
     * Inclusive lower bound in years. It is null only for NULL, and unboxing that null in
     * getMinBirthdayDate throws NullPointerException.
     */
    private Integer minValue;

    /**
     * Inclusive upper bound in years. AGE_55_PLUS uses Integer.MAX_VALUE as an open end, which
     * getMaxBirthdayDate checks for.
     */
    private Integer maxValue;

    private String readableString;

    AgeGroup(Integer minAge, Integer maxAge, String readableString) {
        this.minValue = minAge;
        this.maxValue = maxAge;
        this.readableString = readableString;
    }

    // Returns the age group for the given age; anything not matched falls into AGE_55_PLUS
    public static AgeGroup getAgeGroupGivenAge(int age) {
        // Bands are tested in ascending order, and the first inclusive range that holds the age
        // wins. For example, 16 fails 0-13 and matches 14-17, while 60 matches none and keeps this
        // default.
        AgeGroup ageGroup = AGE_55_PLUS;
        if (age >= AGE_0_13.minValue && age <= AGE_0_13.maxValue) {
            ageGroup = AGE_0_13;
        } else if (age >= AGE_14_17.minValue && age <= AGE_14_17.maxValue) {
            ageGroup = AGE_14_17;
        } else if (age >= AGE_18_22.minValue && age <= AGE_18_22.maxValue) {
            ageGroup = AGE_18_22;
        } else if (age >= AGE_23_30.minValue && age <= AGE_23_30.maxValue) {
            ageGroup = AGE_23_30;
        } else if (age >= AGE_31_54.minValue && age <= AGE_31_54.maxValue) {
            ageGroup = AGE_31_54;
        }
        return ageGroup;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < AgeGroup.values().length; i++) {
            // NULL is skipped, so the list holds the readable labels of the six real bands in
            // declaration order.
            if (!AgeGroup.values()[i].equals(NULL)) {
                values.add(AgeGroup.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<AgeGroup> getAllValues() {
        ArrayList<AgeGroup> values = new ArrayList<>();
        for (int i = 0; i < AgeGroup.values().length; i++) {
            if (!AgeGroup.values()[i].equals(NULL)){
                values.add(AgeGroup.values()[i]);
            }
        }
        return values;
    }


    public static String separateValues(List<AgeGroup> listValues, String separator) {
        // A null or empty list gives null rather than an empty string.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (AgeGroup v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // For example, [AGE_0_13, AGE_14_17] with "," gives "Ages 0-13,Ages 14-17".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<AgeGroup> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ArrayList<AgeGroup> toReturn = new ArrayList<>();
        // split treats the separator as a regular expression, while separateValues appends it
        // literally, so a separator such as "|" or "." must be escaped for this method.
        String[] values = value.split(separator);
        for (String s : values) {
            try {
                // valueOf matches constant names such as AGE_0_13, not readable labels such as
                // "Ages 0-13". Pieces that match no name are dropped by the empty catch.
                toReturn.add(AgeGroup.valueOf(s));
            } catch (Exception e) {
            }
        }
        // If no piece matched, the result is null rather than an empty list.
        if (toReturn.size() == 0) {
            toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(AgeGroup value) {
        return value != null ? value.getValue() : null;
    }

    public static AgeGroup valueOfOrNull(String value) {
        AgeGroup toReturn = null;
        try {
            // valueOf throws on null and on an unknown name, and both cases are caught and yield
            // null.
            toReturn = AgeGroup.valueOf(value);
        } catch (Exception e) {
        }
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue() {
        return this.readableString;
    }

    @Override
    public String toString() {
        return getValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so createFromParcel must see the same constant order;
        // inserting or reordering constants changes which band a parcel decodes to.
        dest.writeInt(this.ordinal());
    }

    public static Creator<AgeGroup> CREATOR = new Creator<AgeGroup>() {
        @Override
        public AgeGroup createFromParcel(Parcel source) {
            return AgeGroup.values()[source.readInt()];
        }

        @Override
        public AgeGroup[] newArray(int size) {
            return new AgeGroup[size];
        }
    };

    /**
     * Returns today's date at 00:00:00.000, maxValue + 1 years back; for AGE_18_22 that is 23
     * years ago. A group without an upper age gets the earliest representable date. For NULL it
     * throws NullPointerException when unboxing the null bound.
     */
    public Date getMaxBirthdayDate() {
        if (maxValue == Integer.MAX_VALUE) {
            return new Date(Long.MIN_VALUE);
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.YEAR, -maxValue - 1);
        return cal.getTime();
    }

    public Integer getMaxValue() {
        return this.maxValue;
    }

    /**
     * Moves today back minValue years and sets the time to 23:59:59, the young end of the band's
     * birth-date window. For AGE_18_22 this gives today minus 18 years, and getMaxBirthdayDate
     * gives midnight of today minus 23 years, so together they span people now aged 18 through 22.
     * For NULL it throws NullPointerException when minValue is unboxed.
     */
    public Date getMinBirthdayDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.YEAR, -minValue);

        return cal.getTime();

    }

    public Integer getMinValue() {
        return this.minValue;
    }

}
