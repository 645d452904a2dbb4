package com.altazo.support.common.help;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * Every member is static and no field changes after class load. Each call works only on the
 * bundle, intent or view passed in.
 */
@SuppressWarnings("unused")
public class BundleHelp
{
    /**
     * Zero-length arrays cannot change, so toObject returns this one instance for every empty
     * double[]. Separate calls may hand back the same object, and callers should not rely on
     * identity to tell results apart.
     */
    public static final Double[] EMPTY_DOUBLE_OBJECT_ARRAY = new Double[0];
    public static final Float[] EMPTY_FLOAT_OBJECT_ARRAY = new Float[0];
    public static final Long[] EMPTY_LONG_OBJECT_ARRAY = new Long[0];
    /**
     * This is private because only the private boolean toObject returns it, unlike the three
     * public empty constants above.
     */
    private static final Boolean[] EMPTY_BOOLEAN_OBJECT_ARRAY = new Boolean[0];

    /**********************************************************************************************
     * Boolean Bundle Getters / Retrievers
     **********************************************************************************************/

    /***
     * grabs a boolean value from a bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the value to be retrieved
     *
     * @param key
     *      key associated with the specified data
     *
     * @return
     *      returns value stored at key, false if doesn't exist and best we can do is give false...
     *      I guess
     */
    public static boolean getBool(Bundle bundle, String key)
    {
        // This returns false both when the key is missing and when false is stored, so the two
        // cases cannot be told apart; the overload with a default separates them. A key holding a
        // non-boolean value also yields false, since Bundle falls back to its default on a type
        // mismatch.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getBoolean(key) : false;
    }

    /***
     * grabs a boolean value from a bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the value to be retrieved
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      value associated with the specified key
     */
    public static Boolean getBool(Bundle bundle, String key, Boolean _default)
    {
        // The default is assigned first, so a null bundle or an absent key returns it unchanged,
        // even when the default itself is null.
        Boolean value = _default;

        // containsKey alone decides between the stored branch and the default. A key present with
        // a value of another type still takes the stored branch, and Bundle then yields its own
        // false rather than _default.
        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getBoolean(key);

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs a boolean value from a bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the value to be retrieved
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      value associated with the specified key
     */
    public static Boolean getBool(Bundle bundle, String key, Boolean _default, boolean removeFromBundle)
    {
        // The default is assigned first so that the removal below only ever runs for a key that is
        // actually present.
        Boolean value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getBoolean(key);

            // The value is read before the key is removed, so removing it cannot lose the result.
            // The key is removed even when the stored entry turns out to be null, so the bundle
            // ends up without it either way.
            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves an array of boolean values based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      array of boolean values associated with the specified key
     */
    public static Boolean[] getBoolArray(Bundle bundle, String key, Boolean[] _default, boolean removeFromBundle)
    {
        Boolean[] value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // toObject passes null through. A key stored with a null array, or with a value that
            // is not a boolean[], therefore reaches the null check below and falls back to
            // _default. An empty stored array is not null, so it comes back as an empty Boolean[]
            // instead of _default.
            value = toObject(bundle.getBooleanArray(key));

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * reads the Intent and searches for values with the expected key values. "_default" values will
     * be returned in the case that it cannot be found
     *
     * @param intent
     *      intent containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to be returned if key value not found
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      array of boolean values associated with the specified key
     */
    public static Boolean[] getBoolArrayExtra(Intent intent, String key, Boolean[] _default, boolean removeFromBundle)
    {
        Boolean value[] = _default;

        // getExtras gives null when the intent carries no extras, and the check below treats that
        // as a missing key. The intent itself is dereferenced unchecked and must not be null.
        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = toObject(bundle.getBooleanArray(key));

            if (removeFromBundle)
            {
                // Removal goes through the intent rather than the local bundle, so the key is
                // dropped from the intent's own extras. The local bundle is only used for reading.
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs a boolean value from the given intents extras using the specified key value
     *
     * @param intent
     *      intent containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      value associated with the specified key
     */
    public static Boolean getBoolExtra(Intent intent, String key, Boolean _default, boolean removeFromBundle)
    {
        Boolean value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getBoolean(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /**********************************************************************************************
     * Double Bundle Getters / Retrievers
     **********************************************************************************************/

    /***
     * grabs a double value from the provided bundle
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the desired value
     *
     * @return
     *      returns value stored at key, 0d if doesn't exist
     */
    public static double getDouble(Bundle bundle, String key)
    {
        // 0d covers a null bundle, a missing key and a key of another type alike. Callers that
        // must tell these apart need the overload with a default.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getDouble(key) : 0d;
    }

    /***
     * retrieves a double value from the provided bundle based on the key value
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the desired value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      double value associated with the specified key
     */
    public static Double getDouble(Bundle bundle, String key, Double _default)
    {
        // Only a missing key selects _default. A key that is present but holds a non-double value
        // still takes this branch and boxes the bundle's fallback of 0.0. For example, a key
        // holding the String "x" returns 0.0 here, not _default.
        return (bundle != null && bundle.containsKey(key)) ? Double.valueOf(bundle.getDouble(key)) : _default;
    }

    /***
     * grabs a double value from the provided bundle based on the key value. If the key value
     * doesn't exist, the "_default" value will be returned
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the desired value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      double value associated with the specified key
     */
    public static Double getDouble(Bundle bundle, String key, Double _default, boolean removeFromBundle)
    {
        Double value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getDouble(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs a table containing double values based on the specified key. If the key value
     * doesn't exist, the "_default" value will be returned
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the desired value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      double array associated with the key
     */
    public static Double[] getDoubleArray(Bundle bundle, String key, Double[] _default, boolean removeFromBundle)
    {
        Double[] value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // For example, a stored {1.5, 2.0} comes back as a Double[] with those two values, and
            // a stored empty double[] comes back as EMPTY_DOUBLE_OBJECT_ARRAY rather than
            // _default.
            value = toObject(bundle.getDoubleArray(key));

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs a double array containing values associated with the key value from the provided
     * Intent. If the key value doesn't exist, the "_default" value will be returned
     *
     * @param intent
     *      intent containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      double array containing values with the specified key value
     */
    public static Double[] getDoubleArrayExtra(Intent intent, String key, Double[] _default, boolean removeFromBundle)
    {
        Double[] value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            // Only a null array, meaning a null entry or a value that is not a double[], falls
            // back to _default. An empty array is returned as the shared empty constant.
            value = toObject(bundle.getDoubleArray(key));

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves a double value from the provided intent from the specified key value. If the key value
     * doesn't exist, the "_default" value will be returned
     *
     * @param intent
     *      intent containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      double value associated with the specified key
     */
    public static Double getDoubleExtra(Intent intent, String key, Double _default, boolean removeFromBundle)
    {
        Double value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getDouble(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /**********************************************************************************************
     * Float Bundle Getters / Retrievers
     **********************************************************************************************/

    /***
     * retrieves a float value from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @return
     *      returns value stored at key or 0f if doesn't exist
     */
    public static float getFloat(Bundle bundle, String key)
    {
        // 0f covers a null bundle, a missing key and a key holding a non-float value alike.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getFloat(key) : 0f;
    }

    /***
     * retrieves a float value from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      float value associated with the specified key
     */
    public static Float getFloat(Bundle bundle, String key, Float _default)
    {
        Float value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getFloat(key);

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves a float value from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      float value associated with the specified key
     */
    public static Float getFloat(Bundle bundle, String key, Float _default, boolean removeFromBundle)
    {
        Float value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getFloat(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves a float array from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      float array associated with the specified key
     */
    public static Float[] getFloatArray(Bundle bundle, String key, Float[] _default, boolean removeFromBundle)
    {
        Float value[] = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // As with the double array, an empty stored float[] becomes EMPTY_FLOAT_OBJECT_ARRAY
            // and only a null result falls back to _default.
            value = toObject(bundle.getFloatArray(key));

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves a float array from the specified intent based on the key value provided
     *
     * @param intent
     *      intent containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      float array associated with the specified key
     */
    public static Float[] getFloatArrayExtra(Intent intent, String key, Float[] _default, boolean removeFromBundle)
    {
        Float value[] = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = toObject(bundle.getFloatArray(key));

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves a float value from the specified intent based on the key value provided
     *
     * @param intent
     *      intent containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      float value associated with the specified key
     */
    public static Float getFloatExtra(Intent intent, String key, Float _default, boolean removeFromBundle)
    {
        Float value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getFloat(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /**********************************************************************************************
     * Fragment Bundle Getters / Retrievers
     **********************************************************************************************/

    /***
     * grabs the fragment stored in the specified manager at the key value specified
     *
     * @param manager
     *      fragment manger to be used to retrieve the fragment
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the fragment
     *
     * @return
     *      fragment at specified key
     */
    public static Fragment getFragment(FragmentManager manager, Bundle bundle, String key)
    {
        // A present key hands the lookup to the manager even if the fragment it refers to is gone.
        // Whatever the manager returns, or throws, reaches the caller unchanged.
        return (bundle != null && bundle.containsKey(key)) ? manager.getFragment(bundle, key) : null;
    }

    /***
     * grabs the fragment stored in the specified manager at the key value specified
     *
     * @param fragmentManager
     *      fragment manger to be used to retrieve the fragment
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the fragment
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      fragment at specified key
     */
    public static Fragment getFragment(FragmentManager fragmentManager,
                                       Bundle bundle, String key, Fragment _default)
    {
        // Unlike getSupportFragment with a default, this returns the manager's result as is. A
        // present key whose lookup yields null gives null here, not _default.
        return (bundle != null && bundle.containsKey(key)) ? fragmentManager.getFragment(bundle, key) : _default;
    }

    /**********************************************************************************************
     * Int Bundle Getters / Retrievers
     **********************************************************************************************/

    /***
     * grabs an integer value from the given bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired values
     *
     * @param key
     *      key value associated with the desired value
     *
     * @return
     *      returns value stored at key, 0 if doesn't exist --> best I can do
     */
    public static int getInt(Bundle bundle, String key)
    {
        // 0 covers a null bundle, a missing key and a key of another type, so a stored 0 looks the
        // same as an absent key.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getInt(key) : 0;
    }

    /***
     * grabs an integer value from the given bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired values
     *
     * @param key
     *      key value associated with the desired value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      integer value associated with the given key
     */
    public static Integer getInt(Bundle bundle, String key, Integer _default)
    {
        Integer value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getInt(key);

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an integer value from the given bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired values
     *
     * @param key
     *      key value associated with the desired value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      integer value associated with the given key
     */
    public static Integer getInt(Bundle bundle, String key, Integer _default, boolean removeFromBundle)
    {
        Integer value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getInt(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an ArrayList of integers stored in the provided bundle based on the key value.
     *
     * @param bundle
     *      bundle containing the desired integers
     *
     * @param key
     *      desired keys
     *
     * @return
     *      table containing desired values
     */
    public static ArrayList<Integer> getIntArrayList(Bundle bundle, String key)
    {
        // This gives null when the bundle is null, the key is missing, or the key holds something
        // other than an integer list.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getIntegerArrayList(key) : null;
    }

    /***
     * grabs an ArrayList of integers stored in the provided bundle based on the key value.
     *
     * @param bundle
     *      bundle containing the desired integers
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      ArrayList of Integers if exists, else "_default" if doesn't exist
     */
    public static ArrayList<Integer> getIntArrayList(Bundle bundle, String key, ArrayList<Integer> _default)
    {
        // _default is used only when the key is missing. A key holding null, or a value that is
        // not an integer list, returns null from this overload, whereas the removeFromBundle
        // overload falls back to _default in that case.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getIntegerArrayList(key) : _default;
    }

    /***
     * grabs an ArrayList of integers stored in the provided bundle based on the key value.
     *
     * @param bundle
     *      bundle containing the desired integers
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to return if the value isn't found with the specified key, or the stored
     *      value is null
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      stored integer ArrayList stored at provided key, if exists. If not, "_default" is returned.
     */
    public static ArrayList<Integer> getIntArrayList(Bundle bundle, String key,
                                                     ArrayList<Integer> _default, boolean removeFromBundle)
    {
        ArrayList<Integer> value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // A present key with a null or mismatched value falls back to _default below, which
            // the two-argument overload does not do.
            value = bundle.getIntegerArrayList(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * reads the provided Intents' Extras look for Integer ArrayList with the given key value and
     * returns it, if it exists. If not, "_default" is returned
     *
     * @param intent
     *      intent to check for the matching key
     *
     * @param key
     *      key to be used to find the matching value
     *
     * @param _default
     *      default value to return if the value isn't found with the specified key, or the stored
     *      value is null
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      stored integer ArrayList stored at provided key, if exists. If not, "_default" is returned.
     */
    public static ArrayList<Integer> getIntArrayListExtra(Intent intent, String key,
                                                          ArrayList<Integer> _default, boolean removeFromBundle)
    {
        ArrayList<Integer> value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            // The list is read from the extras bundle before the key is removed from the intent,
            // so the list itself is still returned.
            value = bundle.getIntegerArrayList(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * reads the provided Intents' Extras looking for an Integer with the given key value.
     * Returns it, if it exists. If not, "_default" is returned
     *
     * @param intent
     *      intent to check for the matching key
     *
     * @param key
     *      key to be used to find the matching value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      stored integer stored at provided key, if exists. If not, "_default" is returned.
     */
    public static Integer getIntExtra(Intent intent, String key, Integer _default, boolean removeFromBundle)
    {
        Integer value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getInt(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /**********************************************************************************************
     * Long Bundle Getters / Retrievers
     **********************************************************************************************/

    /***
     * retrieves a long value from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @return
     *      long value associated with the specified key
     */
    public static long getLong(Bundle bundle, String key)
    {
        // The int literal 0 widens to 0L. Missing keys and keys of another type both give 0, just
        // like a stored 0.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getLong(key) : 0;
    }

    /***
     * retrieves a long value from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      long value associated with the specified key
     */
    public static Long getLong(Bundle bundle, String key, Long _default)
    {
        // As with getDouble, a present key of the wrong type boxes the bundle's 0L instead of
        // returning _default.
        return (bundle != null && bundle.containsKey(key)) ? Long.valueOf(bundle.getLong(key)) : _default;
    }

    /***
     * retrieves a long value from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      long value associated with the specified key
     */
    public static Long getLong(Bundle bundle, String key, Long _default, boolean removeFromBundle)
    {
        Long value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getLong(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves an array of long values from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      long array associated with the specified key
     */
    public static Long[] getLongArray(Bundle bundle, String key, Long[] _default, boolean removeFromBundle)
    {
        Long[] value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // An empty stored long[] becomes EMPTY_LONG_OBJECT_ARRAY. Only a null array falls back
            // to _default.
            value = toObject(bundle.getLongArray(key));

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves an array of long values from the specified intent based on the key value provided
     *
     * @param intent
     *      intent containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *       default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      long array associated with the specified key
     */
    public static Long[] getLongArrayExtra(Intent intent, String key, Long[] _default, boolean removeFromBundle)
    {
        Long[] value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = toObject(bundle.getLongArray(key));

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * retrieves a long value from the specified intent based on the key value provided
     *
     * @param intent
     *      intent containing the desired information
     *
     * @param key
     *      key associated with the specified data
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      long value associated with the specified key
     */
    public static Long getLongExtra(Intent intent, String key, Long _default, boolean removeFromBundle)
    {
        Long value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getLong(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /**********************************************************************************************
     * Parcelable Bundle Getters / Retrievers
     **********************************************************************************************/

    /***
     * grabs a parcelable from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified parcelable
     *
     * @return
     *      returns parcelable stored at key
     */
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key)
    {
        // The type argument is chosen by the caller and is not checked here. A stored Parcelable
        // of another class shows up as a ClassCastException where the caller assigns the result,
        // not inside this method.
        return (bundle != null && bundle.containsKey(key)) ? bundle.<T>getParcelable(key) : null;
    }

    /***
     * grabs a parcelable from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified parcelable
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      returns parcelable stored at key, if exists. If not, returns "_default", and best I can
     *      do; it's your "_default" val after all, not mine :{
     */
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, T _default)
    {
        // _default applies only to a missing key. A present key whose value is null returns null,
        // unlike the removeFromBundle overload.
        return (bundle != null && bundle.containsKey(key)) ? bundle.<T>getParcelable(key) : _default;
    }

    /***
     * grabs a parcelable from the specified bundle based on the key value provided
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the specified parcelable
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      returns parcelable stored at key, if exists. If not, returns "_default", and best I can
     *      do; it's your "_default" val after all, not mine :{
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key,
                                                         T _default, boolean removeFromBundle)
    {
        T value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // The unchecked cast is what the method-level suppression covers. A mismatch between T
            // and the stored class is not detected at this point.
            value = (T) bundle.getParcelable(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an array of parcelables from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired parcelables
     *
     * @param key
     *      desired keys
     *
     * @return
     *      table containing desired values, if exist. If not, a null is returned.
     */
    public static Parcelable[] getParcelableArray(Bundle bundle, String key)
    {
        // This gives null for a null bundle, a missing key, or a key holding something other than
        // a Parcelable array.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getParcelableArray(key) : null;
    }

    /***
     * grabs an array of parcelables from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired parcelables
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      table containing desired values, if exist. If not, "_default" is returned.
     */
    public static Parcelable[] getParcelableArray(Bundle bundle, String key, Parcelable[] _default)
    {
        // As with the integer list overload, _default applies only to a missing key. A present key
        // whose value is null or of another type gives null.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getParcelableArray(key) : _default;
    }

    /***
     * grabs an array of parcelables from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired parcelables
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      returns parcelable array stored with the specified key if exists. if value not
     *      found, "_default" is returned, and best I can do; it's your "_default" val after all,
     *      not mine :{
     */
    public static Parcelable[] getParcelableArray(Bundle bundle, String key,
                                                  Parcelable[] _default, boolean removeFromBundle)
    {
        Parcelable value[] = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getParcelableArray(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * reads the Extras stored in the provided Intent for a set of parcelables with the specified
     * key value. If it can't be found, "_default" is returned
     *
     * @param intent
     *      intent to check for the parcelable array
     *
     * @param key
     *      key value to be used to find a matching value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      parcelable array associated with provided key, if exists. If not, "_default" is returned.
     */
    public static Parcelable[] getParcelableArrayExtra(Intent intent, String key,
                                                       Parcelable[] _default, boolean removeFromBundle)
    {
        Parcelable[] value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getParcelableArray(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an ArrayList of parcelables from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired parcelables
     *
     * @param key
     *      desired keys
     *
     * @return
     *      returns parcelable array list stored with the specified key
     */
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key)
    {
        // The element type T is not checked against what was stored. A mismatch only appears when
        // an element is read as T by the caller.
        return (bundle != null && bundle.containsKey(key)) ? bundle.<T>getParcelableArrayList(key) : null;
    }

    /***
     * grabs an ArrayList of parcelables from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired parcelables
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to return if the value isn't found with the specified key, or the stored
     *      value is null
     *
     * @return
     *      returns parcelable array list stored with the specified key
     */
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key,
                                                                             ArrayList<T> _default)
    {
        ArrayList<T> value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // A present key holding null or another type falls back to _default here, unlike the
            // two-argument overload.
            value = bundle.getParcelableArrayList(key);

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an ArrayList of parcelables from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired parcelables
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to return if the value isn't found with the specified key, or the stored
     *      value is null
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      returns parcelable array list stored with the specified key if exists. if value not
     *      found, "_default" is returned, and best I can do; it's your "_default" val after all,
     *      not mine :{
     */
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key,
                                                                             ArrayList<T> _default,
                                                                             boolean removeFromBundle)
    {
        ArrayList<T> value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getParcelableArrayList(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * reads the Extras stored in the provided Intent for a list of parcelables with the specified
     * key value. If it can't be found, "_default" is returned
     *
     * @param intent
     *      intent to check for the parcelable array list
     *
     * @param key
     *      key value to be used to find a matching value
     *
     * @param _default
     *      default value to return if the value isn't found with the specified key, or the stored
     *      value is null
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      parcelable array list associated with provided key, if exists. If not, "_default" is returned,
     *      and best I can do; it's your "_default" val after all, not mine :{
     */
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent,
                                                                                  String key,
                                                                                  ArrayList<T> _default,
                                                                                  boolean removeFromBundle)
    {
        ArrayList<T> value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getParcelableArrayList(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * reads the Extras stored in the provided Intent for a parcelable with the specified
     * key value. If it can't be found, "_default" is returned
     *
     * @param intent
     *      intent to check for the parcelable
     *
     * @param key
     *      key value to be used to find a matching value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      parcelable associated with provided key, if exists. If not, "_default" is returned.
     */
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key,
                                                              T _default, boolean removeFromBundle)
    {
        T value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            // The read comes before the removal below, so the Parcelable is captured from the
            // extras before the key is removed from the intent.
            value = bundle.<T>getParcelable(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /**********************************************************************************************
     * String Bundle Getters / Retrievers
     **********************************************************************************************/

    /***
     * grabs the string stored with the specified key value in the provided bundle
     *
     * @param bundle
     *      bundle containing the desired string
     *
     * @param key
     *      desired key
     *
     * @return
     *      returns value stored at key, null if doesn't exist
     */
    public static String getString(Bundle bundle, String key)
    {
        // This gives null for a null bundle, a missing key, or a key holding a non-string value.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getString(key) : null;
    }

    /***
     * grabs the string stored with the specified key value in the provided bundle
     *
     * @param bundle
     *      bundle containing the desired string
     *
     * @param key
     *      desired key
     *
     * @param _default
     *      default string value to return in the case that the value cannot be found in the bundle
     *      with the specified key value
     *
     * @return
     *      returns value stored at key, if exists. If not, "_default" will be returned
     */
    public static String getString(Bundle bundle, String key, String _default)
    {
        String value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // A present key holding null, or a value that is not a String, falls back to _default.
            value = bundle.getString(key);

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs the string stored with the specified key value in the provided bundle
     * @param bundle
     *      bundle containing the desired string
     *
     * @param key
     *      desired key
     *
     * @param _default
     *      default string value to return in the case that the value cannot be found in the bundle
     *      with the specified key value
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      returns value stored at key, if exists. If not, "_default" will be returned
     */
    public static String getString(Bundle bundle, String key, String _default, boolean removeFromBundle)
    {
        String value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getString(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an array of strings from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired strings
     *
     * @param key
     *      desired keys
     *
     * @return
     *      returns table containing desired values, if exist. If not, a null is returned.
     */
    public static String[] getStringArray(Bundle bundle, String key)
    {
        // This gives null for a null bundle, a missing key, or a key of another type.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getStringArray(key) : null;
    }

    /***
     * grabs an array of strings from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired strings
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to return if the value isn't found with the specified key, or the stored
     *      value is null
     *
     * @return
     *      returns string array stored with the specified key if exists. if value not found,
     *      "_default" is returned, and best I can do; it's your "_default" val after all, not mine
     *      :{
     */
    public static String[] getStringArray(Bundle bundle, String key, String[] _default)
    {
        String[] value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // A stored empty array is returned as is. Only a null result falls back to _default.
            value = bundle.getStringArray(key);

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an array of strings from the given bundle, stored with the specified key value
     *
     * @param bundle
     *      bundle containing the desired strings
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to return if the value isn't found with the specified key, or the stored
     *      value is null
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      returns string array stored with the specified key if exists. if value not found,
     *      "_default" is returned, and best I can do; it's your "_default" val after all, not mine
     *      :{
     */
    public static String[] getStringArray(Bundle bundle, String key, String[] _default, boolean removeFromBundle)
    {
        String[] value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getStringArray(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an array of strings from the given intent, stored with the specified key value
     *
     * @param intent
     *      intent containing the desired strings
     *
     * @param key
     *      desired keys
     *
     * @param _default
     *      default value to return if the value isn't found with the specified key, or the stored
     *      value is null
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      returns string array stored with the specified key if exists. if value not found,
     *      "_default" is returned, and best I can do; it's your "_default" val after all, not mine
     *      :{
     */
    public static String[] getStringArrayExtra(Intent intent, String key,
                                               String[] _default, boolean removeFromBundle)
    {
        String[] value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getStringArray(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an ArrayList of Strings that is stored at the specified key value in the given bundle
     *
     * @param bundle
     *      bundle containing the desired list
     *
     * @param key
     *      key to be used to extract the list
     *
     * @return
     *      ArrayList of Strings stored at the key, null if doesn't exist
     */
    public static ArrayList<String> getStringArrayList(Bundle bundle, String key)
    {
        // This gives null for a null bundle, a missing key, or a key holding something other than
        // a string list.
        return (bundle != null && bundle.containsKey(key)) ? bundle.getStringArrayList(key) : null;
    }

    /**
     * grabs an ArrayList of Strings that is stored at the specified key value in the given bundle
     *
     * @param bundle   bundle containing the desired list
     * @param key      key to be used to extract the list
     * @param _default default array list to return in the case that a list isn't found
     *
     * @return ArrayList of Strings stored at the key; if not found, "_default" is returned
     */
    public static ArrayList<String> getStringArrayList(Bundle bundle, String key, ArrayList<String> _default)
    {
        ArrayList<String> value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            // A present key holding null or another type falls back to _default, unlike the
            // two-argument overload.
            value = bundle.getStringArrayList(key);

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * grabs an ArrayList of Strings that is stored at the specified key value in the given bundle
     *
     * @param bundle
     *      bundle containing the desired list
     *
     * @param key
     *      key to be used to extract the list
     *
     * @param _default
     *      default array list to return in the case that a list isn't found
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      ArrayList of Strings stored at the key; if not found, "_default" is returned
     */
    public static ArrayList<String> getStringArrayList(Bundle bundle, String key,
                                                       ArrayList<String> _default, boolean removeFromBundle)
    {
        ArrayList<String> value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getStringArrayList(key);

            if (removeFromBundle)
            {
                bundle.remove(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * extracts an ArrayList<String> from an intent with the specified key value. If this value
     * doesn't exist be the default value will be returned.
     *
     * @param intent
     *      intent used to grab an ArrayList of Strings with the specified key value
     *
     * @param key
     *      key value for grabbing the requested ArrayList
     *
     * @param _default
     *      default value returned in the case that the value cannot be found with the specified key
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      ArrayList of Strings found in the intent with the provided key; if not found, the default
     *      value is returned
     */
    public static ArrayList<String> getStringArrayListExtra(Intent intent, String key,
                                                            ArrayList<String> _default, boolean removeFromBundle)
    {
        ArrayList<String> value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getStringArrayList(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /***
     * reads the provided Intents' Extras looking for a string with the given key value.
     * If exists, it is returned. If not, "_default" is returned
     *
     * @param intent
     *      intent to check for the matching key
     *
     * @param key
     *      key to be used to find the matching value
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @param removeFromBundle
     *      if true, the values will be removed from the bundle, otherwise, they will just be read
     *
     * @return
     *      stored string stored at provided key, if exists. If not, "_default" is returned.
     */
    public static String getStringExtra(Intent intent, String key, String _default, boolean removeFromBundle)
    {
        String value = _default;

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey(key))
        {
            value = bundle.getString(key);

            if (removeFromBundle)
            {
                intent.removeExtra(key);
            }

            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /**********************************************************************************************
     * Support Fragment Getters / Retrievers
     **********************************************************************************************/

    /***
     * grabs the fragment stored in the specified manager at the key value specified
     *
     * @param manager
     *      fragment manger to be used to retrieve the fragment
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the fragment
     *
     * @return
     *      fragment at specified key
     */
    public static Fragment getSupportFragment(FragmentManager manager, Bundle bundle, String key)
    {
        // This does the same lookup as getFragment without a default, so a present key whose
        // lookup yields null gives null.
        return (bundle != null && bundle.containsKey(key)) ? manager.getFragment(bundle, key) : null;
    }

    /***
     * grabs the fragment stored in the specified manager at the key value specified
     *
     * @param fragmentManager
     *      fragment manger to be used to retrieve the fragment
     *
     * @param bundle
     *      bundle containing the desired information
     *
     * @param key
     *      key associated with the fragment
     *
     * @param _default
     *      default value to fall back on if the specified key doesn't exist in this bundle
     *
     * @return
     *      fragment at specified key; if not found, "_default" is returned
     */
    public static Fragment getSupportFragment(FragmentManager fragmentManager, Bundle bundle,
                                              String key, Fragment _default)
    {
        Fragment value = _default;

        if (bundle != null && bundle.containsKey(key))
        {
            value = fragmentManager.getFragment(bundle, key);

            // Here a null from the manager is replaced with _default, so the result is null only
            // when _default is null or the manager returns null with a null _default.
            if (value == null)
            {
                value = _default;
            }
        }

        return value;
    }

    /**********************************************************************************************
     * General Bundle Putters / Setters
     **********************************************************************************************/

    public static void putBoolean(Bundle bundle, String key, Boolean value)
    {
        // A null value or a null or empty key skips the write. Any earlier value under that key
        // stays in place rather than being cleared. The bundle is not checked and must be
        // non-null.
        if (value != null && key != null && !key.isEmpty())
        {
            bundle.putBoolean(key, value);
        }
    }

    /**
     * Same rules as putBoolean: a null value or a null or empty key skips the write, and the
     * bundle must be non-null.
     */
    public static void putDouble(Bundle bundle, String key, Double value)
    {
        if (value != null && key != null && !key.isEmpty())
        {
            bundle.putDouble(key, value);
        }
    }

    /**
     * Unlike the other putters, this one checks the bundle instead of the key. A null bundle is a
     * no-op, while the key is passed on unchecked, so a null or empty key is still written.
     */
    public static void putInt(Bundle bundle, String key, Integer value)
    {
        if (value != null && bundle != null)
        {
            bundle.putInt(key, value);
        }
    }

    /**
     * Same rules as putBoolean: a skipped write leaves any earlier long under this key in place.
     */
    public static void putLong(Bundle bundle, String key, Long value)
    {
        if (value != null && key != null && !key.isEmpty())
        {
            bundle.putLong(key, value);
        }
    }

    /**
     * A null value is skipped rather than stored as null, so a later getString with a default sees
     * the previous value or a missing key.
     */
    public static void putString(Bundle bundle, String key, String value)
    {
        if (value != null && key != null && !key.isEmpty())
        {
            bundle.putString(key, value);
        }
    }

    /**
     * A null array is skipped, while an empty array is stored and later read back as empty rather
     * than as a default.
     */
    public static void putStringArray(Bundle bundle, String key, String[] value)
    {
        if (value != null && key != null && !key.isEmpty())
        {
            bundle.putStringArray(key, value);
        }
    }

    /**
     * keys must hold at least three entries, in the order year, month, day, the same order
     * setDatePicker writes them. A null or shorter array throws.
     */
    public static DatePicker restoreDatePicker(Bundle bundle, String[] keys, DatePicker datePicker)
    {
        // All three keys must be present. If any one is missing, the picker keeps its current date
        // instead of receiving a partial update.
        if (datePicker != null && bundle != null &&
            bundle.containsKey(keys[0]) && bundle.containsKey(keys[1]) && bundle.containsKey(keys[2]))
        {
            // The month is the zero-based value that DatePicker.getMonth produced, and updateDate
            // takes the same range, so it goes back unchanged. A stored 0 means January and a
            // stored 11 means December.
            datePicker.updateDate(bundle.getInt(keys[0]),
                                  bundle.getInt(keys[1]),
                                  bundle.getInt(keys[2]));
        }

        // The same picker is returned for chaining. A null picker in gives null out.
        return datePicker;
    }

    public static EditText restoreEditText(Bundle bundle, String key, EditText editText)
    {
        if (editText != null && bundle != null && bundle.containsKey(key))
        {
            // A present key holding a non-string value makes getString yield null, and that null
            // is handed to setText.
            editText.setText(bundle.getString(key));
        }

        // The same view is returned for chaining. A null bundle or a missing key leaves the
        // current text untouched.
        return editText;
    }

    public static EditText restoreEditText(Bundle bundle, String key, EditText editText, String _default)
    {
        if (editText != null)
        {
            if (bundle != null && bundle.containsKey(key))
            {
                editText.setText(bundle.getString(key));
            }
            else
            {
                // A missing key or a null bundle overwrites the text with _default. This replaces
                // whatever was typed before, unlike the overload without a default, which leaves
                // the text untouched.
                editText.setText(_default);
            }
        }

        return editText;
    }

    public static RadioButton restoreRadioButton(Bundle bundle, String key, RadioButton radioButton,
                                                 boolean _default)
    {
        if (radioButton != null)
        {
            if (bundle != null && bundle.containsKey(key))
            {
                // A key present with a non-boolean value yields Bundle's false, which unchecks the
                // button even though the key exists.
                radioButton.setChecked(bundle.getBoolean(key));
            }
            else
            {
                radioButton.setChecked(_default);
            }
        }

        return radioButton;
    }

    public static SeekBar restoreSeekBar(Bundle bundle, String key, SeekBar seekBar)
    {
        if (seekBar != null && bundle != null && bundle.containsKey(key))
        {
            // The stored int is passed to setProgress as is, so a value written by setSeekBar
            // comes back to the same position.
            seekBar.setProgress(bundle.getInt(key));
        }

        return seekBar;
    }

    public static ToggleButton restoreToggleButton(Bundle bundle, String key, ToggleButton toggleButton)
    {
        if (toggleButton != null && bundle != null && bundle.containsKey(key))
        {
            // A key holding a non-boolean value yields Bundle's false, which switches the toggle
            // off.
            toggleButton.setChecked(bundle.getBoolean(key));
        }

        return toggleButton;
    }

    /**********************************************************************************************
     * Other
     **********************************************************************************************/

    public static Bundle setDatePicker(Bundle bundle, String[] keys, DatePicker datePicker)
    {
        // The bundle must be non-null whenever a picker is given. With a null picker nothing is
        // written, so a later restoreDatePicker leaves its own picker unchanged.
        if (datePicker != null)
        {
            // Year, month and day go to keys[0], keys[1] and keys[2] respectively.
            // restoreDatePicker reads them back in that same order, so the two must change
            // together.
            bundle.putInt(keys[0], datePicker.getYear());
            // Stored zero-based as DatePicker reports it: the third month of the year is saved as
            // 2, not 3.
            bundle.putInt(keys[1], datePicker.getMonth());
            bundle.putInt(keys[2], datePicker.getDayOfMonth());
        }

        return bundle;
    }

    public static Bundle setRadioButton(Bundle bundle, String key, RadioButton radioButton)
    {
        if (radioButton != null)
        {
            // With a null button nothing is written, so a later restoreRadioButton falls back to
            // its own default.
            bundle.putBoolean(key, radioButton.isChecked());
        }

        return bundle;
    }

    public static Bundle setRadioButton(Bundle bundle, String key, RadioButton radioButton, boolean _default)
    {
        if (radioButton != null)
        {
            bundle.putBoolean(key, radioButton.isChecked());
        }
        else
        {
            // Writing the default when there is no button means the key always exists afterwards.
            // A later restoreRadioButton with these keys then always takes its stored branch and
            // never its own default.
            bundle.putBoolean(key, _default);
        }

        return bundle;
    }

    public static Bundle setSeekBar(Bundle bundle, String key, SeekBar seekBar)
    {
        if (seekBar != null)
        {
            // The bundle must be non-null whenever a seek bar is given. With a null seek bar
            // nothing is written.
            bundle.putInt(key, seekBar.getProgress());
        }

        return bundle;
    }

    /**********************************************************************************************
     * Converters / Translators
     **********************************************************************************************/

    /***
     * converts an array of doubles into an array of double objects
     *
     * @param array
     *      array to be translated
     *
     * @return
     *      double object array
     */
    public static Double[] toObject(double[] array)
    {
        Double result[];

        // Null stays null instead of becoming an empty array. The callers rely on this to reach
        // their own null check and fall back to _default.
        if (array == null)
        {
            result = null;
        }
        else if (array.length == 0)
        {
            // The shared constant is returned instead of a fresh array. Every empty input gives
            // the very same instance, which is harmless because a zero-length array has no
            // elements to change.
            result = EMPTY_DOUBLE_OBJECT_ARRAY;
        }
        else
        {
            // A fresh array is created for each non-empty input, so changing the result never
            // affects the source array.
            result = new Double[array.length];

            for (int i = 0; i < array.length; i++)
            {
                // Each element is autoboxed. For example, {1.5, 2.0} becomes a Double[] holding
                // 1.5 and 2.0 at the same indexes, and the length is always that of the input.
                result[i] = array[i];
            }
        }

        return result;
    }

    /***
     * converts an array of floats into an array of float objects
     *
     * @param array
     *      array to be translated
     *
     * @return
     *      float object array
     */
    public static Float[] toObject(float[] array)
    {
        Float result[];

        if (array == null)
        {
            result = null;
        }
        else if (array.length == 0)
        {
            result = EMPTY_FLOAT_OBJECT_ARRAY;
        }
        else
        {
            result = new Float[array.length];

            for (int i = 0; i < array.length; i++)
            {
                result[i] = array[i];
            }
        }

        return result;
    }

    /***
     * converts an array of longs into an array of long objects
     *
     * @param array
     *      array to be translated
     *
     * @return
     *      long object array
     */
    public static Long[] toObject(long[] array)
    {
        Long result[];

        if (array == null)
        {
            result = null;
        }
        else if (array.length == 0)
        {
            result = EMPTY_LONG_OBJECT_ARRAY;
        }
        else
        {
            result = new Long[array.length];

            for (int i = 0; i < array.length; i++)
            {
                result[i] = array[i];
            }
        }

        return result;
    }

    /***
     * converts an array of booleans into an array of boolean objects
     *
     * @param array
     *      array to be translated
     *
     * @return
     *      Boolean object array
     */
    private static Boolean[] toObject(boolean[] array)
    {
        Boolean result[];

        if (array == null)
        {
            result = null;
        }
        else if (array.length == 0)
        {
            // An empty boolean[] returns the shared empty constant, so empty results from separate
            // calls are the same instance.
            result = EMPTY_BOOLEAN_OBJECT_ARRAY;
        }
        else
        {
            result = new Boolean[array.length];

            for (int i = 0; i < array.length; i++)
            {
                // Only the two shared Boolean constants are used, so no new Boolean objects are
                // created. For example, {true, false, true} becomes {TRUE, FALSE, TRUE}.
                result[i] = array[i] ? Boolean.TRUE : Boolean.FALSE;
            }
        }

        return result;
    }
}
