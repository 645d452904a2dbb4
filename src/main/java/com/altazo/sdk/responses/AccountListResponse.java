/*
 * Paged list response holding AccountResponse items with count, countTotal, start, limit and
 * hasMoreResults. It also provides value equality, a copying constructor and Parcel transport.
 * writeToParcel writes the six own fields, then the inherited version, message, valid and JSON
 * strings, and the private Parcel constructor reads them back in that order. A field added on one
 * side must go at the same position on the other.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountListResponse extends AltazoResponse implements Serializable, Parcelable {

  /**
   * Android finds this field by the name CREATOR when unmarshalling; it delegates to the private
   * Parcel constructor.
   */
  public static Parcelable.Creator<AccountListResponse> CREATOR = new Parcelable.Creator<AccountListResponse>() {
                                                                  public AccountListResponse createFromParcel(Parcel in) {
                                                                    return new AccountListResponse(in);
                                                                  }

                                                                  public AccountListResponse[] newArray(int size) {
                                                                    return new AccountListResponse[size];
                                                                  }
                                                                };
  private static final long serialVersionUID = 463586214143835059L;
  protected Integer         count;
  protected Long            countTotal;
  protected Boolean         hasMoreResults;
  /**
   * Transported with writeTypedList and readTypedList, so the elements are rebuilt through
   * AccountResponse.CREATOR.
   */
  protected List<AccountResponse> items;
  protected Integer         limit;
  protected Integer         start;

  public AccountListResponse() {
    super();
  }

  /**
   * Every boxed paging field of another is copied into a new wrapper, or stays null.
   * items is copied through cloneList.
   */
  @SuppressLint("UseValueOf")
  public AccountListResponse(AccountListResponse another) {
    super(another);
    count = another.count != null ? new Integer(another.count) : null;
    countTotal = another.countTotal != null ? new Long(another.countTotal) : null;
    hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
    items = cloneList(another.items);
    limit = another.limit != null ? new Integer(another.limit) : null;
    start = another.start != null ? new Integer(another.start) : null;
  }

  private AccountListResponse(Parcel in) {
    // Each read mirrors a write in writeToParcel, in order. readValue brings back nulls for the
    // boxed fields.
    this.count = (Integer) in.readValue(Integer.class.getClassLoader());
    this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
    this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
    // items has no initializer, so it is null here and a list must exist before readTypedList can
    // fill it.
    if (this.items == null) {
      this.items = new ArrayList<AccountResponse>();
    }
    in.readTypedList(this.items, AccountResponse.CREATOR);
    this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
    this.start = (Integer) in.readValue(Integer.class.getClassLoader());
    // The last five fields are inherited and are read here directly, because the implicit super()
    // call receives nothing from the parcel.
    this.version = (Double) in.readValue(Double.class.getClassLoader());
    this.message = in.readString();
    this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.formattedJsonString = in.readString();
    this.jsonString = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance gives true. Otherwise the object must be an AccountListResponse with equal
    // superclass fields, then each own field is compared null-safely.
    if (this != o) {
      if (!(o instanceof AccountListResponse)) {
        return false;
      }
      if (!super.equals(o)) {
        return false;
      }

      AccountListResponse that = (AccountListResponse) o;

      if (count != null ? !count.equals(that.count) : that.count != null) {
        return false;
      }
      if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) {
        return false;
      }
      if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) {
        return false;
      }
      // List.equals compares items element by element in order, so this also depends on
      // AccountResponse.equals.
      if (items != null ? !items.equals(that.items) : that.items != null) {
        return false;
      }
      if (limit != null ? !limit.equals(that.limit) : that.limit != null) {
        return false;
      }
      if (start != null ? !start.equals(that.start) : that.start != null) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes all six own fields into the superclass hash with multiplier 31. The order differs from
    // equals, which does no harm because only the same set of fields must be covered.
    int result = super.hashCode();
    result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
    result = 31 * result + (count != null ? count.hashCode() : 0);
    result = 31 * result + (limit != null ? limit.hashCode() : 0);
    result = 31 * result + (start != null ? start.hashCode() : 0);
    result = 31 * result + (items != null ? items.hashCode() : 0);
    result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountListResponse{" +
           "hasMoreResults=" + hasMoreResults +
           ", count=" + count +
           ", limit=" + limit +
           ", start=" + start +
           ", items=" + items +
           ", countTotal=" + countTotal +
           "} " + super.toString();
  }

  /**
   * writeValue tags each boxed value with its type, so null paging fields survive the round trip.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.count);
    dest.writeValue(this.countTotal);
    dest.writeValue(this.hasMoreResults);
    dest.writeTypedList(this.items);
    dest.writeValue(this.limit);
    dest.writeValue(this.start);
    dest.writeValue(this.version);
    dest.writeString(this.message);
    dest.writeValue(this.valid);
    dest.writeString(this.formattedJsonString);
    dest.writeString(this.jsonString);
  }

  public Integer getCount() {
    return internalGetInteger(count);
  }

  public Long getCountTotal() {
    return internalGetLong(countTotal);
  }

  public Boolean getHasMoreResults() {
    return internalGetBoolean(hasMoreResults);
  }

  public List<AccountResponse> getItems() {
    return internalGetList(items);
  }

  public Integer getLimit() {
    return internalGetInteger(limit);
  }

  public Integer getStart() {
    return internalGetInteger(start);
  }

  /**
   * Setters store their argument as is, including null.
   */
  public void setCount(Integer count) {
    this.count = count;
  }

  public void setCountTotal(Long countTotal) {
    this.countTotal = countTotal;
  }

  public void setHasMoreResults(Boolean hasMoreResults) {
    this.hasMoreResults = hasMoreResults;
  }

  /**
   * Stores the caller's list reference itself, so later changes to that list show through this
   * response.
   */
  public void setItems(List<AccountResponse> items) {
    this.items = items;
  }

  public void setLimit(Integer limit) {
    this.limit = limit;
  }

  public void setStart(Integer start) {
    this.start = start;
  }
}
