/*
 * Provides a Parcelable, Serializable base for SDK data objects, plus static helpers that
 * subclasses call to turn a null field value into a default. Each helper reads one Altazo switch
 * per call (returnNullPrimitives, returnNullLists, returnNullCustomObjs or returnNullEnums) and
 * passes a non-null value through unchanged. The base holds no fields, so its parceling, copying
 * and cloning carry no state.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base for SDK data types. The static internalGet helpers replace a null field with a default
 * unless the matching Altazo flag asks for nulls.
 */
public class AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1081266617183058933L;

    //Parcelable Stuff
    public AltazoDataObject() {
    }

    public AltazoDataObject(Parcel in) {
    }

    public AltazoDataObject(AltazoDataObject another) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
    }
    /**
     * Android finds this static field by name to rebuild instances. It delegates to the Parcel
     * constructor, which reads nothing from the parcel.
     */
    public static Parcelable.Creator<AltazoDataObject> CREATOR = new Parcelable.Creator<AltazoDataObject>() {
        public AltazoDataObject createFromParcel(Parcel in) {
            return new AltazoDataObject(in);
        }

        public AltazoDataObject[] newArray(int size) {
            return new AltazoDataObject[size];
        }
    };
    //End Parcelable Stuff

    protected static <T extends AltazoDataObject> List<T> cloneList(List<T> list)
    {
        // Goes through Altazo.getInstance(), so the SDK instance must exist before any list is
        // copied.
        return Altazo.getInstance().cloner().deepClone(list);
    }

    protected static Boolean internalGetBoolean(Boolean aBool)
    {
        Boolean bool = aBool;
        if (!Altazo.returnNullPrimitives() && aBool == null)
        {
            bool = false;
        }
        return bool;
    }

    protected static <T> Collection<T> internalGetCollection(Collection<T> collection)
    {
        Collection<T> response = collection;
        if (!Altazo.returnNullLists() && collection == null)
        {
            response = new ArrayList<T>();
        }

        return response;
    }

    /**
     * Needs a no-argument constructor on clazz that newInstance can reach. If newInstance throws,
     * the trace is printed and null is returned.
     */
    protected static <T> T internalGetCustomObj(T obj, Class<T> clazz)
    {
        T instance = obj;
        if (!Altazo.returnNullCustomObjs() && instance == null)
        {
            try {
                instance = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    protected static Double internalGetDouble(Double aDouble)
    {
        Double number = aDouble;
        if (!Altazo.returnNullPrimitives() && aDouble == null)
        {
            // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative
            // number.
            number = Double.MIN_VALUE;
        }
        return number;
    }

    /**
     * The logic runs the reverse way from the other helpers. defaultEnum is returned only when the
     * enum flag is off and currentEnum is null. For example, with the flag off and a null input,
     * defaultEnum comes back.
     */
    protected static <T> T internalGetEnum(T currentEnum, T defaultEnum)
    {
        T chosenEnum = defaultEnum;
        if (Altazo.returnNullEnums() || currentEnum != null)
        {
            chosenEnum = currentEnum;
        }
        return chosenEnum;
    }

    protected static Float internalGetFloat(Float aFloat)
    {
        Float number = aFloat;
        if (!Altazo.returnNullPrimitives() && aFloat == null)
        {
            number = Float.MIN_VALUE;
        }
        return number;
    }

    protected static Integer internalGetInteger(Integer aInt)
    {
        Integer number = aInt;
        if (!Altazo.returnNullPrimitives() && aInt == null)
        {
            // A missing Integer reads as -2147483648 here.
            number = Integer.MIN_VALUE;
        }
        return number;
    }

    protected static <T> List<T> internalGetList(List<T> list)
    {
        List<T> response = list;
        if (!Altazo.returnNullLists() && list == null)
        {
            // A new empty list is made on each call and is not stored back, so items added to it
            // are not kept in the field.
            response = new ArrayList<T>();
        }

        return response;
    }

    protected static Long internalGetLong(Long aLong)
    {
        Long number = aLong;
        if (!Altazo.returnNullPrimitives() && aLong == null)
        {
            number = Long.MIN_VALUE;
        }
        return number;
    }

    protected static String internalGetString(String aStr)
    {
        String str = aStr;
        if (!Altazo.returnNullPrimitives() && aStr == null)
        {
            str = "";
        }
        return str;
    }

    protected Object clone() throws CloneNotSupportedException
    {
        // Builds a fresh object through the copy constructor instead of super.clone(), so it does
        // not throw despite its signature.
        return new AltazoDataObject(this);
    }
}
