/*
 * Holds one weather observation plus a list of forecasts, and carries them between Android
 * components as a Parcel or through Java serialization. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, because a Parcel is read back strictly in the order it
 * was written. equals and hashCode start from the base class result and then fold in every field,
 * so the two stay consistent. The getters read the global Altazo flags on every call and may
 * return sentinel values in place of null.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <strong>com.altazo.sdk.responses</strong><br />
 * <p>
 * Response class for Altazo SDK responses. Used for marshalling data back and
 * from the Altazo API. With the extension of Serializable, this class may be
 * sent back and forth using a Bundle.
 * <p>
 * <strong>WeatherResponse.java</strong><br />
 * <p>
 */
public class WeatherResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
	
	/**
	 * Pins the Serializable form so that the class's serialized form does not depend on a computed
	 * default identifier.
	 */
	private static final long serialVersionUID = -8554789366291063800L;
	
	/**
	 * Boxed types let a missing value stay null, which is different from a real zero; the getters
	 * decide what callers see for null.
	 */
	protected Integer cloudcover, humidity, pressure, temp_C, temp_F, visibility, weatherCode, winddirDegree, windspeedKmph, windspeedMiles;
	/**
	 * Parcelled as a typed list through WeatherForecastResponse.CREATOR, so the elements must be
	 * WeatherForecastResponse instances.
	 */
	protected List<WeatherForecastResponse> forecasts;
	protected Long id, observationTime;
	protected Double precipMM;
	protected String weatherDesc, weatherIconUrl, winddir16Point;
	
	/**
	 * Leaves every field null; the base class constructor sets its own defaults.
	 */
	public WeatherResponse() {
		super();
	}

	/**
	 * Copies field by field; fields that are null in another stay null.
	 */
	@SuppressLint("UseValueOf")
	public WeatherResponse(WeatherResponse another) {
		// The base class copies its own fields before this class copies the weather fields.
		super(another);
		// new Integer makes a separate box holding the same value; the SuppressLint annotation
		// silences the lint warning that prefers valueOf.
		this.cloudcover = another.cloudcover != null ? new Integer(another.cloudcover) : null;
		// Forecasts are copied by WeatherForecastResponse.cloneList rather than by the null-check
		// pattern used for the scalar fields.
		this.forecasts = WeatherForecastResponse.cloneList(another.forecasts);
		this.humidity = another.humidity != null ? new Integer(another.humidity) : null;
		this.id = another.id != null ? new Long(another.id) : null;
		this.observationTime = another.observationTime != null ? new Long(another.observationTime) : null;
		this.precipMM = another.precipMM != null ? new Double(another.precipMM) : null;
		this.pressure = another.pressure != null ? new Integer(another.pressure) : null;
		this.temp_C = another.temp_C != null ? new Integer(another.temp_C) : null;
		this.temp_F = another.temp_F != null ? new Integer(another.temp_F) : null;
		this.visibility = another.visibility != null ? new Integer(another.visibility) : null;
		this.weatherCode = another.weatherCode != null ? new Integer(another.weatherCode) : null;
		this.weatherDesc = another.weatherDesc != null ? new String(another.weatherDesc) : null;
		this.weatherIconUrl = another.weatherIconUrl != null ? new String(another.weatherIconUrl) : null;
		this.winddir16Point = another.winddir16Point != null ? new String(another.winddir16Point) : null;
		this.winddirDegree = another.winddirDegree != null ? new Integer(another.winddirDegree) : null;
		this.windspeedKmph = another.windspeedKmph != null ? new Integer(another.windspeedKmph) : null;
		this.windspeedMiles = another.windspeedMiles != null ? new Integer(another.windspeedMiles) : null;
	}
	
	/**
	 * Reads values in exactly the order writeToParcel writes them; swapping any two lines here
	 * without swapping them there shifts every later value into the wrong field. readValue reads a
	 * type tag written by writeValue, so a null written for a boxed field comes back as null.
	 */
	private WeatherResponse(Parcel in) {
		cloudcover = (Integer) in.readValue(Integer.class.getClassLoader());
		// readTypedList adds to an existing list instead of creating one, so a list is made first
		// and forecasts is non-null after unparcelling.
		if (forecasts == null) forecasts = new ArrayList<WeatherForecastResponse>();
		in.readTypedList(forecasts, WeatherForecastResponse.CREATOR);
		humidity = (Integer) in.readValue(Integer.class.getClassLoader());
		id = (Long) in.readValue(Long.class.getClassLoader());
		observationTime = (Long) in.readValue(Long.class.getClassLoader());
		precipMM = (Double) in.readValue(Double.class.getClassLoader());
		pressure = (Integer) in.readValue(Integer.class.getClassLoader());
		temp_C = (Integer) in.readValue(Integer.class.getClassLoader());
		temp_F = (Integer) in.readValue(Integer.class.getClassLoader());
		visibility = (Integer) in.readValue(Integer.class.getClassLoader());
		weatherCode = (Integer) in.readValue(Integer.class.getClassLoader());
		weatherDesc = in.readString();
		weatherIconUrl = in.readString();
		winddir16Point = in.readString();
		winddirDegree = (Integer) in.readValue(Integer.class.getClassLoader());
		windspeedKmph = (Integer) in.readValue(Integer.class.getClassLoader());
		windspeedMiles = (Integer) in.readValue(Integer.class.getClassLoader());
		// The two inherited JSON strings come last, matching the end of writeToParcel.
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	
	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android finds this field by the name CREATOR when it rebuilds the object, and it routes
	 * every rebuild through the private Parcel constructor.
	 */
	public static Parcelable.Creator<WeatherResponse> CREATOR = new Parcelable.Creator<WeatherResponse>() {
		@Override
		public WeatherResponse createFromParcel(final Parcel source) {
			return new WeatherResponse(source);
		}

		@Override
		public WeatherResponse[] newArray(final int size) {
			return new WeatherResponse[size];
		}
	};

	/**
	 * Returns false early when the base class fields differ. Each field is then compared
	 * null-safely, where two nulls count as equal, and forecasts is compared element by element
	 * through List.equals.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof WeatherResponse)) return false;
		if (!super.equals(o)) return false;
		WeatherResponse that = (WeatherResponse) o;
		if (cloudcover != null ? !cloudcover.equals(that.cloudcover) : that.cloudcover != null) return false;
		if (forecasts != null ? !forecasts.equals(that.forecasts) : that.forecasts != null) return false;
		if (humidity != null ? !humidity.equals(that.humidity) : that.humidity != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (observationTime != null ? !observationTime.equals(that.observationTime) : that.observationTime != null) return false;
		if (precipMM != null ? !precipMM.equals(that.precipMM) : that.precipMM != null) return false;
		if (pressure != null ? !pressure.equals(that.pressure) : that.pressure != null) return false;
		if (temp_C != null ? !temp_C.equals(that.temp_C) : that.temp_C != null) return false;
		if (temp_F != null ? !temp_F.equals(that.temp_F) : that.temp_F != null) return false;
		if (visibility != null ? !visibility.equals(that.visibility) : that.visibility != null) return false;
		if (weatherCode != null ? !weatherCode.equals(that.weatherCode) : that.weatherCode != null) return false;
		if (weatherDesc != null ? !weatherDesc.equals(that.weatherDesc) : that.weatherDesc != null) return false;
		if (weatherIconUrl != null ? !weatherIconUrl.equals(that.weatherIconUrl) : that.weatherIconUrl != null) return false;
		if (winddir16Point != null ? !winddir16Point.equals(that.winddir16Point) : that.winddir16Point != null) return false;
		if (winddirDegree != null ? !winddirDegree.equals(that.winddirDegree) : that.winddirDegree != null) return false;
		if (windspeedKmph != null ? !windspeedKmph.equals(that.windspeedKmph) : that.windspeedKmph != null) return false;
		// The negated form returns true only when windspeedMiles matches, whether both values are
		// null or both are equal.
		return !(windspeedMiles != null ? !windspeedMiles.equals(that.windspeedMiles) : that.windspeedMiles != null);
	}
	
	/**
	 * Uses the same fields as equals, with each null counting as 0. For example, a base hash of 1
	 * and a cloudcover of 5 give 31*1+5=36 before the later fields are folded in.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (cloudcover != null ? cloudcover.hashCode() : 0);
		result = 31 * result + (forecasts != null ? forecasts.hashCode() : 0);
		result = 31 * result + (humidity != null ? humidity.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (observationTime != null ? observationTime.hashCode() : 0);
		result = 31 * result + (precipMM != null ? precipMM.hashCode() : 0);
		result = 31 * result + (pressure != null ? pressure.hashCode() : 0);
		result = 31 * result + (temp_C != null ? temp_C.hashCode() : 0);
		result = 31 * result + (temp_F != null ? temp_F.hashCode() : 0);
		result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
		result = 31 * result + (weatherCode != null ? weatherCode.hashCode() : 0);
		result = 31 * result + (weatherDesc != null ? weatherDesc.hashCode() : 0);
		result = 31 * result + (weatherIconUrl != null ? weatherIconUrl.hashCode() : 0);
		result = 31 * result + (winddir16Point != null ? winddir16Point.hashCode() : 0);
		result = 31 * result + (winddirDegree != null ? winddirDegree.hashCode() : 0);
		result = 31 * result + (windspeedKmph != null ? windspeedKmph.hashCode() : 0);
		result = 31 * result + (windspeedMiles != null ? windspeedMiles.hashCode() : 0);
		return result;
	}
	
	/**
	 * The base class text follows the closing brace, so the result shows this class's fields first
	 * and then the inherited ones.
	 */
	@Override
	public String toString() {
		return "WeatherResponse{" +
				"precipMM=" + precipMM +
				", cloudcover=" + cloudcover +
				", humidity=" + humidity +
				", pressure=" + pressure +
				", temp_C=" + temp_C +
				", temp_F=" + temp_F +
				", visibility=" + visibility +
				", weatherCode=" + weatherCode +
				", winddirDegree=" + winddirDegree +
				", windspeedKmph=" + windspeedKmph +
				", windspeedMiles=" + windspeedMiles +
				", forecasts=" + forecasts +
				", id=" + id +
				", observationTime=" + observationTime +
				", weatherDesc='" + weatherDesc + '\'' +
				", weatherIconUrl='" + weatherIconUrl + '\'' +
				", winddir16Point='" + winddir16Point + '\'' +
				"} " + super.toString();
	}
	
	/**
	 * Boxed numbers use writeValue so that null survives the round trip; strings use writeString,
	 * which also accepts null.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeValue(cloudcover);
		dest.writeTypedList(forecasts);
		dest.writeValue(humidity);
		dest.writeValue(id);
		dest.writeValue(observationTime);
		dest.writeValue(precipMM);
		dest.writeValue(pressure);
		dest.writeValue(temp_C);
		dest.writeValue(temp_F);
		dest.writeValue(visibility);
		dest.writeValue(weatherCode);
		dest.writeString(weatherDesc);
		dest.writeString(weatherIconUrl);
		dest.writeString(winddir16Point);
		dest.writeValue(winddirDegree);
		dest.writeValue(windspeedKmph);
		dest.writeValue(windspeedMiles);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	/**
	 * When Altazo.returnNullPrimitives() is false and the field is null, this returns
	 * Integer.MIN_VALUE (-2147483648) as a sentinel. Otherwise it returns the field as stored,
	 * which may be null. The field itself is never changed.
	 */
	public Integer getCloudcover() {
		return !Altazo.returnNullPrimitives() && cloudcover == null ? Integer.valueOf(Integer.MIN_VALUE) : this.cloudcover;
	}

	/**
	 * Unlike the scalar getters, this stores the new empty list in the field. After the call,
	 * equals against a copy that still holds null forecasts returns false, and hashCode changes.
	 */
	public List<WeatherForecastResponse> getForecasts() {
		if (!Altazo.returnNullLists() && forecasts == null) forecasts = new ArrayList<WeatherForecastResponse>();
		return forecasts;
	}

	public Integer getHumidity() {
		return !Altazo.returnNullPrimitives() && humidity == null ? Integer.valueOf(Integer.MIN_VALUE) : this.humidity;
	}

	/**
	 * Uses Long.MIN_VALUE as the sentinel, under the same flag rule as the Integer getters.
	 */
	public Long getId() {
		return !Altazo.returnNullPrimitives() && id == null ? Long.valueOf(Long.MIN_VALUE) : this.id;
	}
	
	/**
	 * Returns the observationTime field under the same sentinel rule, using Long.MIN_VALUE.
	 */
	public Long getObservation_time() {
		return !Altazo.returnNullPrimitives() && observationTime == null ? Long.valueOf(Long.MIN_VALUE) : this.observationTime;
	}

	/**
	 * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, so this sentinel is
	 * positive. The Integer and Long getters instead return their most negative value.
	 */
	public Double getPrecipMM() {
		return !Altazo.returnNullPrimitives() && precipMM == null ? Double.valueOf(Double.MIN_VALUE) : this.precipMM;
	}

	public Integer getPressure() {
		return !Altazo.returnNullPrimitives() && pressure == null ? Integer.valueOf(Integer.MIN_VALUE) : this.pressure;
	}

	public Integer getTemp_C() {
		return !Altazo.returnNullPrimitives() && temp_C == null ? Integer.valueOf(Integer.MIN_VALUE) : this.temp_C;
	}

	public Integer getTemp_F() {
		return !Altazo.returnNullPrimitives() && temp_F == null ? Integer.valueOf(Integer.MIN_VALUE) : this.temp_F;
	}

	public Integer getVisibility() {
		return !Altazo.returnNullPrimitives() && visibility == null ? Integer.valueOf(Integer.MIN_VALUE) : this.visibility;
	}

	public Integer getWeatherCode() {
		return !Altazo.returnNullPrimitives() && weatherCode == null ? Integer.valueOf(Integer.MIN_VALUE) : this.weatherCode;
	}

	/**
	 * String fields map null to an empty string when the flag is off, under the same flag as the
	 * numeric getters.
	 */
	public String getWeatherDesc() {
		return !Altazo.returnNullPrimitives() && weatherDesc == null ? "" : this.weatherDesc;
	}

	public String getWeatherIconUrl() {
		return !Altazo.returnNullPrimitives() && weatherIconUrl == null ? "" : this.weatherIconUrl;
	}

	public String getWinddir16Point() {
		return !Altazo.returnNullPrimitives() && winddir16Point == null ? "" : this.winddir16Point;
	}

	public Integer getWinddirDegree() {
		return !Altazo.returnNullPrimitives() && winddirDegree == null ? Integer.valueOf(Integer.MIN_VALUE) : this.winddirDegree;
	}

	public Integer getWindspeedKmph() {
		return !Altazo.returnNullPrimitives() && windspeedKmph == null ? Integer.valueOf(Integer.MIN_VALUE) : this.windspeedKmph;
	}

	public Integer getWindspeedMiles() {
		return !Altazo.returnNullPrimitives() && windspeedMiles == null ? Integer.valueOf(Integer.MIN_VALUE) : this.windspeedMiles;
	}
	
	/**
	 * Setters store values as given, without checks. Passing null brings back the getters'
	 * sentinel behaviour.
	 */
	public void setCloudcover(Integer cloudcover) {
		this.cloudcover = cloudcover;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up in this response.
	 */
	public void setForecasts(List<WeatherForecastResponse> forecasts) {
		this.forecasts = forecasts;
	}

	public void setHumidity(Integer humidity) {
		this.humidity = humidity;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setObservation_time(Long observationTime) {
		this.observationTime = observationTime;
	}

	public void setPrecipMM(Double precipMM) {
		this.precipMM = precipMM;
	}

	public void setPressure(Integer pressure) {
		this.pressure = pressure;
	}

	public void setTemp_C(Integer temp_C) {
		this.temp_C = temp_C;
	}

	public void setTemp_F(Integer temp_F) {
		this.temp_F = temp_F;
	}

	public void setVisibility(Integer visibility) {
		this.visibility = visibility;
	}

	public void setWeatherCode(Integer weatherCode) {
		this.weatherCode = weatherCode;
	}

	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

	public void setWeatherIconUrl(String weatherIconUrl) {
		this.weatherIconUrl = weatherIconUrl;
	}

	public void setWinddir16Point(String winddir16Point) {
		this.winddir16Point = winddir16Point;
	}

	public void setWinddirDegree(Integer winddirDegree) {
		this.winddirDegree = winddirDegree;
	}

	public void setWindspeedKmph(Integer windspeedKmph) {
		this.windspeedKmph = windspeedKmph;
	}

	public void setWindspeedMiles(Integer windspeedMiles) {
		this.windspeedMiles = windspeedMiles;
	}
	
}
