/*
 * Holds one weather forecast record as nullable boxed fields, alongside the inherited
 * formattedJsonString and jsonString. Instances are filled through the setters, copied with the
 * copy constructor, or rebuilt from an Android Parcel; the private Parcel constructor reads values
 * in exactly the order writeToParcel writes them. The copy constructor, equals and hashCode each
 * cover the same fifteen forecast fields and defer first to the superclass. Every getter calls
 * Altazo.returnNullPrimitives() each time it runs to decide whether a missing field comes back as
 * null or as a fixed placeholder, so changing that setting changes what later calls on the same
 * object return.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Implements Serializable for Java object streams and Parcelable for Android transfer, and the two
 * paths are independent, so a new field must be added to writeToParcel and to the Parcel
 * constructor as well as to the copy constructor, equals, hashCode and toString.
 */
public class WeatherForecastResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6277058495292423723L;

    /**
     * Every field is a boxed type so that null can mark a value as absent, and the getters below
     * decide how that absence is reported to callers.
     */
    protected Double precipMM;
    protected Integer tempMaxC;
    protected Integer tempMaxF;
    protected Integer tempMinC;
    protected Integer tempMinF;
    protected Integer weatherCode;
    protected Integer winddirDegree;
    protected Integer windspeedKmph;
    protected Integer windspeedMiles;
    protected Long forecastDate;
    protected Long id;
    protected String weatherDesc;
    protected String weatherIconUrl;
    protected String winddir16Point;
    protected String winddirection;

    /**
     * Leaves every field null, so each getter reports its missing-value form until the matching
     * setter runs.
     */
    public WeatherForecastResponse() { }

    /**
     * Called only from CREATOR. Parcel data carries no field names, so each read must match
     * writeToParcel position for position; reordering either side shifts every later value, making
     * a cast fail or a field take its neighbour's value.
     */
    private WeatherForecastResponse(Parcel in) {
        super();

        // readValue returns null where writeValue wrote null, so absent numbers stay absent after
        // the round trip; the class loader argument lets Parcel resolve the boxed type.
        forecastDate = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        precipMM = (Double) in.readValue(Double.class.getClassLoader());
        tempMaxC = (Integer) in.readValue(Integer.class.getClassLoader());
        tempMaxF = (Integer) in.readValue(Integer.class.getClassLoader());
        tempMinC = (Integer) in.readValue(Integer.class.getClassLoader());
        tempMinF = (Integer) in.readValue(Integer.class.getClassLoader());
        weatherCode = (Integer) in.readValue(Integer.class.getClassLoader());
        weatherDesc = in.readString();
        weatherIconUrl = in.readString();
        winddir16Point = in.readString();
        winddirDegree = (Integer) in.readValue(Integer.class.getClassLoader());
        winddirection = in.readString();
        windspeedKmph = (Integer) in.readValue(Integer.class.getClassLoader());
        windspeedMiles = (Integer) in.readValue(Integer.class.getClassLoader());
    	// The inherited JSON strings are read last, matching the final two writes in
    	// writeToParcel.
    	formattedJsonString = in.readString();
    	jsonString = in.readString();
    }

    /**
     * Puts each field of the given instance into a new boxed object and keeps null as null; the
     * argument must be non-null because its fields are read directly.
     */
    @SuppressLint("UseValueOf")
    @SuppressWarnings("boxing")
    public WeatherForecastResponse(WeatherForecastResponse anotherWeatherForecastResponse) {
        super(anotherWeatherForecastResponse);

        // new Long gives a distinct object with the same value, and equals compares by value, so
        // each copied field still equals its source.
        forecastDate = anotherWeatherForecastResponse.forecastDate != null ? new Long(anotherWeatherForecastResponse.forecastDate) : null;
        id = anotherWeatherForecastResponse.id != null ? new Long(anotherWeatherForecastResponse.id) : null;
        precipMM = anotherWeatherForecastResponse.precipMM != null ? new Double(anotherWeatherForecastResponse.precipMM) : null;
        tempMaxC = anotherWeatherForecastResponse.tempMaxC != null ? new Integer(anotherWeatherForecastResponse.tempMaxC) : null;
        tempMaxF = anotherWeatherForecastResponse.tempMaxF != null ? new Integer(anotherWeatherForecastResponse.tempMaxF) : null;
        tempMinC = anotherWeatherForecastResponse.tempMinC != null ? new Integer(anotherWeatherForecastResponse.tempMinC) : null;
        tempMinF = anotherWeatherForecastResponse.tempMinF != null ? new Integer(anotherWeatherForecastResponse.tempMinF) : null;
        weatherCode = anotherWeatherForecastResponse.weatherCode != null ? new Integer(anotherWeatherForecastResponse.weatherCode) : null;
        // new String copies the characters into a new object that is equal to the source string
        // but not the same reference.
        weatherDesc = anotherWeatherForecastResponse.weatherDesc != null ? new String(anotherWeatherForecastResponse.weatherDesc) : null;
        weatherIconUrl = anotherWeatherForecastResponse.weatherIconUrl != null ? new String(anotherWeatherForecastResponse.weatherIconUrl) : null;
        winddir16Point = anotherWeatherForecastResponse.winddir16Point != null ? new String(anotherWeatherForecastResponse.winddir16Point) : null;
        winddirDegree = anotherWeatherForecastResponse.winddirDegree != null ? new Integer(anotherWeatherForecastResponse.winddirDegree) : null;
        winddirection = anotherWeatherForecastResponse.winddirection != null ? new String(anotherWeatherForecastResponse.winddirection) : null;
        windspeedKmph = anotherWeatherForecastResponse.windspeedKmph != null ? new Integer(anotherWeatherForecastResponse.windspeedKmph) : null;
        windspeedMiles = anotherWeatherForecastResponse.windspeedMiles != null ? new Integer(anotherWeatherForecastResponse.windspeedMiles) : null;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("boxing")
    @Override
    public boolean equals(final Object o) {
        // Identity gives true at once; otherwise the other object must be a
        // WeatherForecastResponse or a subclass and must pass the superclass comparison before any
        // field here is checked.
        boolean equality = (this == o);

        if (!equality && (o instanceof WeatherForecastResponse)) {
        	equality = super.equals(o);

            if (equality) {
            	WeatherForecastResponse that;

                that = (WeatherForecastResponse) o;

                // Once a step yields false the rest keep it false, and null equals only null.
                // Double.equals on precipMM treats NaN as equal to NaN and 0.0 as different from
                // -0.0, unlike the == operator.
                equality = ((this.forecastDate == null) ? that.forecastDate == null : this.forecastDate.equals(that.forecastDate));
                equality = equality && ((this.id == null) ? that.id == null : this.id.equals(that.id));
                equality = equality && ((this.precipMM == null) ? that.precipMM == null : this.precipMM.equals(that.precipMM));
                equality = equality && ((this.tempMaxC == null) ? that.tempMaxC == null : this.tempMaxC.equals(that.tempMaxC));
                equality = equality && ((this.tempMaxF == null) ? that.tempMaxF == null : this.tempMaxF.equals(that.tempMaxF));
                equality = equality && ((this.tempMinC == null) ? that.tempMinC == null : this.tempMinC.equals(that.tempMinC));
                equality = equality && ((this.tempMinF == null) ? that.tempMinF == null : this.tempMinF.equals(that.tempMinF));
                equality = equality && ((this.weatherCode == null) ? that.weatherCode == null : this.weatherCode.equals(that.weatherCode));
                equality = equality && ((this.weatherDesc == null) ? that.weatherDesc == null : this.weatherDesc.equals(that.weatherDesc));
                equality = equality && ((this.weatherIconUrl == null) ? that.weatherIconUrl == null : this.weatherIconUrl.equals(that.weatherIconUrl));
                equality = equality && ((this.winddir16Point == null) ? that.winddir16Point == null : this.winddir16Point.equals(that.winddir16Point));
                equality = equality && ((this.winddirDegree == null) ? that.winddirDegree == null : this.winddirDegree.equals(that.winddirDegree));
                equality = equality && ((this.winddirection == null) ? that.winddirection == null : this.winddirection.equals(that.winddirection));
                equality = equality && ((this.windspeedKmph == null) ? that.windspeedKmph == null : this.windspeedKmph.equals(that.windspeedKmph));
                equality = equality && ((this.windspeedMiles == null) ? that.windspeedMiles == null : this.windspeedMiles.equals(that.windspeedMiles));
            }
        }

        return equality;
    }

    @SuppressWarnings("boxing")
    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the same fifteen fields equals compares, so
        // equal objects get equal hashes. Example: with a superclass hash of 7 and forecastDate
        // null, the first step gives 31 * 7 + 0 = 217. Integer overflow wraps around silently,
        // which does not harm hashing.
        int hc = super.hashCode();

        hc = 31 * hc + ((forecastDate == null) ? 0 : forecastDate.hashCode());
        hc = 31 * hc + ((id == null) ? 0 : id.hashCode());
        hc = 31 * hc + ((precipMM == null) ? 0 : precipMM.hashCode());
        hc = 31 * hc + ((tempMaxC == null) ? 0 : tempMaxC.hashCode());
        hc = 31 * hc + ((tempMaxF == null) ? 0 : tempMaxF.hashCode());
        hc = 31 * hc + ((tempMinC == null) ? 0 : tempMinC.hashCode());
        hc = 31 * hc + ((tempMinF == null) ? 0 : tempMinF.hashCode());
        hc = 31 * hc + ((weatherCode == null) ? 0 : weatherCode.hashCode());
        hc = 31 * hc + ((weatherDesc == null) ? 0 : weatherDesc.hashCode());
        hc = 31 * hc + ((weatherIconUrl == null) ? 0 : weatherIconUrl.hashCode());
        hc = 31 * hc + ((winddir16Point == null) ? 0 : winddir16Point.hashCode());
        hc = 31 * hc + ((winddirDegree == null) ? 0 : winddirDegree.hashCode());
        hc = 31 * hc + ((winddirection == null) ? 0 : winddirection.hashCode());
        hc = 31 * hc + ((windspeedKmph == null) ? 0 : windspeedKmph.hashCode());
        hc = 31 * hc + ((windspeedMiles == null) ? 0 : windspeedMiles.hashCode());

        return hc;
    }

    @Override
    public String toString() {
        StringBuilder sb;

        // Field order here is for display only and differs from the Parcel order. Strings are
        // wrapped in single quotes, so a null prints as 'null', the same as the text null. The
        // superclass text follows the closing brace.
        sb = new StringBuilder("WeatherForecastResponse{")
                .append("precipMM=")
                .append(precipMM)
                .append(", tempMaxC=")
                .append(tempMaxC)
                .append(", tempMaxF=")
                .append(tempMaxF)
                .append(", tempMinC=")
                .append(tempMinC)
                .append(", tempMinF=")
                .append(tempMinF)
                .append(", weatherCode=")
                .append(weatherCode)
                .append(", winddirDegree=")
                .append(winddirDegree)
                .append(", windspeedKmph=")
                .append(windspeedKmph)
                .append(", windspeedMiles=")
                .append(windspeedMiles)
                .append(", forecastDate=")
                .append(forecastDate)
                .append(", id=")
                .append(id)
                .append(", weatherDesc='")
                .append(weatherDesc)
                .append('\'')
                .append(", weatherIconUrl='")
                .append(weatherIconUrl)
                .append('\'')
                .append(", winddir16Point='")
                .append(winddir16Point)
                .append('\'')
                .append(", winddirection='")
                .append(winddirection)
                .append('\'')
                .append("} ")
                .append(super.toString());

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes define the wire format the private constructor reads back. writeValue
        // records a type tag with each boxed number, so a null is written and later restored as
        // null.
        dest.writeValue(forecastDate);
        dest.writeValue(id);
        dest.writeValue(precipMM);
        dest.writeValue(tempMaxC);
        dest.writeValue(tempMaxF);
        dest.writeValue(tempMinC);
        dest.writeValue(tempMinF);
        dest.writeValue(weatherCode);
        // writeString accepts null, and readString returns it as null on the other side.
        dest.writeString(weatherDesc);
        dest.writeString(weatherIconUrl);
        dest.writeString(winddir16Point);
        dest.writeValue(winddirDegree);
        dest.writeString(winddirection);
        dest.writeValue(windspeedKmph);
        dest.writeValue(windspeedMiles);

        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray gives an array
     * of nulls of the requested size for Parcel's array reads.
     */
    @SuppressWarnings("hiding")
    public static Creator<WeatherForecastResponse> CREATOR = new Creator<WeatherForecastResponse>() {
		@Override
		public WeatherForecastResponse createFromParcel(Parcel source) {
			return new WeatherForecastResponse(source);
		}

		@Override
		public WeatherForecastResponse[] newArray(int size) {
			return new WeatherForecastResponse[size];
		}
	};

    /**
     * Returns the 'forecastDate' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Long getForecastDate() {
        Long attribute;

        // If Altazo.returnNullPrimitives() is true, a missing value is returned as null. Otherwise
        // a missing value becomes Long.MIN_VALUE, so callers in that mode must test for that value
        // instead of null. A stored value is always returned unchanged.
        if ((Altazo.returnNullPrimitives()) || (forecastDate != null)) {
            attribute = forecastDate;
        }
        else {
            attribute = Long.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'id' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Long getId() {
        Long attribute;

        // Same rule as getForecastDate: null is passed through only when
        // Altazo.returnNullPrimitives() is true, and otherwise becomes Long.MIN_VALUE.
        if ((Altazo.returnNullPrimitives()) || (id != null)) {
            attribute = id;
        }
        else {
            attribute = Long.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'precipMM' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Double getPrecipMM() {
        Double attribute;

        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number,
        // so when null mode is off a missing precipitation appears as that tiny positive value and
        // callers must compare against the constant itself.
        if ((Altazo.returnNullPrimitives()) || (precipMM != null)) {
            attribute = precipMM;
        }
        else {
            attribute = Double.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'tempMaxC' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Integer getTempMaxC() {
        Integer attribute;

        // Integer getters share one rule: a missing value is null only when
        // Altazo.returnNullPrimitives() is true, and is Integer.MIN_VALUE otherwise.
        // Integer.MIN_VALUE is then indistinguishable from a stored Integer.MIN_VALUE.
        if ((Altazo.returnNullPrimitives()) || (tempMaxC != null)) {
            attribute = tempMaxC;
        }
        else {
            attribute = Integer.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'tempMaxF' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Integer getTempMaxF() {
        Integer attribute;

        // Follows the Integer rule given at getTempMaxC. Example: with null mode off and tempMaxF
        // never set, this returns -2147483648.
        if ((Altazo.returnNullPrimitives()) || (tempMaxF != null)) {
            attribute = tempMaxF;
        }
        else {
            attribute = Integer.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'tempMinC' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Integer getTempMinC() {
        Integer attribute;

        if ((Altazo.returnNullPrimitives()) || (tempMinC != null)) {
            attribute = tempMinC;
        }
        else {
            attribute = Integer.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'tempMinF' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Integer getTempMinF() {
        Integer attribute;

        if ((Altazo.returnNullPrimitives()) || (tempMinF != null)) {
            attribute = tempMinF;
        }
        else {
            attribute = Integer.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'weatherCode' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Integer getWeatherCode() {
        Integer attribute;

        // weatherCode is returned as stored; nothing here checks it against weatherDesc or any
        // list of codes.
        if ((Altazo.returnNullPrimitives()) || (weatherCode != null)) {
            attribute = weatherCode;
        }
        else {
            attribute = Integer.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'weatherDesc' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public String getWeatherDesc() {
        String attribute;

        // String getters map a missing value to the empty string unless
        // Altazo.returnNullPrimitives() is true. An empty string from these getters can therefore
        // mean either absent or stored as empty.
        if ((Altazo.returnNullPrimitives()) || (weatherDesc != null)) {
            attribute = weatherDesc;
        }
        else {
            attribute = "";
        }

        return attribute;
    }

    /**
     * Returns the 'weatherIconUrl' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public String getWeatherIconUrl() {
        String attribute;

        // Follows the String rule given at getWeatherDesc; the stored text is returned without any
        // check of its form as a URL.
        if ((Altazo.returnNullPrimitives()) || (weatherIconUrl != null)) {
            attribute = weatherIconUrl;
        }
        else {
            attribute = "";
        }

        return attribute;
    }

    /**
     * Returns the 'winddir16Point' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public String getWinddir16Point() {
        String attribute;

        if ((Altazo.returnNullPrimitives()) || (winddir16Point != null)) {
            attribute = winddir16Point;
        }
        else {
            attribute = "";
        }

        return attribute;
    }

    /**
     * Returns the 'winddirDegree' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Integer getWinddirDegree() {
        Integer attribute;

        // The stored degree value is returned unchanged, without being reduced to a 0 to 359
        // range, so any integer the setter received comes back as is.
        if ((Altazo.returnNullPrimitives()) || (winddirDegree != null)) {
            attribute = winddirDegree;
        }
        else {
            attribute = Integer.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'winddirection' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public String getWinddirection() {
        String attribute;

        // Follows the String rule given at getWeatherDesc, so an unset winddirection reads as an
        // empty string when null mode is off.
        if ((Altazo.returnNullPrimitives()) || (winddirection != null)) {
            attribute = winddirection;
        }
        else {
            attribute = "";
        }

        return attribute;
    }

    /**
     * Returns the 'windspeedKmph' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Integer getWindspeedKmph() {
        Integer attribute;

        // Kilometre and mile speeds are separate fields; no getter derives one from the other, so
        // they agree only if both setters receive matching values.
        if ((Altazo.returnNullPrimitives()) || (windspeedKmph != null)) {
            attribute = windspeedKmph;
        }
        else {
            attribute = Integer.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Returns the 'windspeedMiles' attribute value.
     * 
     * @return attribute of the object.
     */
    @SuppressWarnings("null")
    public Integer getWindspeedMiles() {
        Integer attribute;

        if ((Altazo.returnNullPrimitives()) || (windspeedMiles != null)) {
            attribute = windspeedMiles;
        }
        else {
            attribute = Integer.MIN_VALUE;
        }

        return attribute;
    }

    /**
     * Setters store the argument as given, null included, with no range or unit check; a stored
     * null reaches callers through the getter's mode-dependent mapping.
     */
    public void setForecastDate(final Long attribute) {
        forecastDate = attribute;
    }

    public void setId(final Long attribute) {
        id = attribute;
    }

    public void setPrecipMM(final Double attribute) {
        precipMM = attribute;
    }

    /**
     * Setting tempMaxC leaves tempMaxF unchanged, because each temperature scale is its own field
     * with its own setter.
     */
    public void setTempMaxC(final Integer attribute) {
        tempMaxC = attribute;
    }

    public void setTempMaxF(final Integer attribute) {
        tempMaxF = attribute;
    }

    public void setTempMinC(final Integer attribute) {
        tempMinC = attribute;
    }

    public void setTempMinF(final Integer attribute) {
        tempMinF = attribute;
    }

    public void setWeatherCode(final Integer attribute) {
        weatherCode = attribute;
    }

    public void setWeatherDesc(final String attribute) {
        weatherDesc = attribute;
    }

    public void setWeatherIconUrl(final String attribute) {
        weatherIconUrl = attribute;
    }

    public void setWinddir16Point(final String attribute) {
        winddir16Point = attribute;
    }

    public void setWinddirDegree(final Integer attribute) {
        winddirDegree = attribute;
    }

    public void setWinddirection(final String attribute) {
        winddirection = attribute;
    }

    public void setWindspeedKmph(final Integer attribute) {
        windspeedKmph = attribute;
    }

    /**
     * Every field feeds hashCode, so calling any setter on an object already placed in a
     * hash-based collection changes its hash and can make that collection fail to find it.
     */
    public void setWindspeedMiles(final Integer attribute) {
        windspeedMiles = attribute;
    }

}
