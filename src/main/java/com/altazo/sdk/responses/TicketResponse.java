package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.Action;
import com.altazo.sdk.enums.TicketActionType;
import com.altazo.sdk.enums.TicketObjectType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ticket record that round-trips through a Parcel field by field. Enum fields travel as ordinals
 * with -1 for null, and getters substitute defaults for missing values unless the Altazo null
 * flags say otherwise.
 */
public class TicketResponse extends PostableType implements Serializable, Parcelable {

	private static final long serialVersionUID = -8030607322015334841L;

	@Since(2)
	protected AccountShortResponse sender;
	@Since(2)
	protected AssetShortResponse customAsset;
	@Since(2)
	protected List<AccountShortResponse> receiver;
	protected Long accountId;
	protected Long count;
	protected Long id;
	protected Long objectId;
	protected Long used;
	@Since(2)
	protected PurchaseItemShortResponse purchaseItem;
	@Since(2)
	protected String receiptToken;
	@Since(2)
	protected String customMessage;
	protected TicketActionType actionType;
	protected TicketObjectType type;

	public static Parcelable.Creator<TicketResponse> CREATOR = new Parcelable.Creator<TicketResponse>() {
		public TicketResponse createFromParcel(Parcel source) {
			return new TicketResponse(source);
		}

		public TicketResponse[] newArray(int size) {
			return new TicketResponse[size];
		}
	};

	public TicketResponse() {
		super();
	}

	/**
	 * Read order mirrors writeToParcel: the own fields first, then the inherited action, version,
	 * message, valid, formattedJsonString and jsonString.
	 */
	private TicketResponse(Parcel in) {
		super();
		this.accountId = (Long) in.readValue(Long.class.getClassLoader());
		// -1 means null. Any other value indexes the current constant order, so reordering or
		// inserting TicketActionType constants changes what existing parcels decode to. An ordinal
		// past the end throws ArrayIndexOutOfBoundsException.
		int tmpActionType = in.readInt();
		this.actionType = tmpActionType == -1 ? null : TicketActionType.values()[tmpActionType];
		this.count = (Long) in.readValue(Long.class.getClassLoader());
		// The placeholder only supplies a class loader for readParcelable and is then replaced. If
		// null was written, customAsset ends up null. A parceled object that is not an
		// AssetShortResponse fails the cast with ClassCastException.
		if (this.customAsset == null)
			this.customAsset = new AssetFullResponse();
		this.customAsset = (AssetShortResponse) in.readParcelable(this.customAsset.getClass()
		                                                                          .getClassLoader());
		this.customMessage = in.readString();
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.objectId = (Long) in.readValue(Long.class.getClassLoader());
		if (this.purchaseItem == null)
			this.purchaseItem = new PurchaseItemResponse();
		this.purchaseItem = (PurchaseItemShortResponse) in.readParcelable(this.purchaseItem.getClass()
		                                                                                   .getClassLoader());
		this.receiptToken = in.readString();
		// readTypedList fills an existing list, so it is created first.
		if (this.receiver == null)
			this.receiver = new ArrayList<AccountShortResponse>();
		in.readTypedList(this.receiver, AccountShortResponse.CREATOR);
		if (this.sender == null)
			this.sender = new AccountResponse();
		this.sender = (AccountShortResponse) in.readParcelable(
				this.sender.getClass().getClassLoader());
		int tmpType = in.readInt();
		this.type = tmpType == -1 ? null : TicketObjectType.values()[tmpType];
		this.used = (Long) in.readValue(Long.class.getClassLoader());
		// Same ordinal scheme as actionType, applied to the inherited action field.
		int tmpAction = in.readInt();
		this.action = tmpAction == -1 ? null : Action.values()[tmpAction];
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	@SuppressLint("UseValueOf")
	public TicketResponse(TicketResponse another) {
		// Fields that are null in another stay null, accountId, actionType, count, type and used
		// included.
		super(another);
		this.accountId = another.accountId != null ? new Long(another.accountId.longValue()) : null;
		// values()[ordinal()] yields the very same constant as another.actionType.
		this.actionType = another.actionType != null ? TicketActionType.values()[another.actionType.ordinal()] : null;
		this.count = another.count != null ? new Long(another.count.longValue()) : null;
		// The copy is always a plain AssetShortResponse, whatever subclass the source field held.
		// The same holds for purchaseItem and sender below.
		this.customAsset = another.customAsset != null ? new AssetShortResponse(another.customAsset) : null;
		this.customMessage = another.customMessage != null ? new String(another.customMessage) : null;
		this.id = another.id != null ? new Long(another.id.longValue()) : null;
		this.objectId = another.objectId != null ? new Long(another.objectId.longValue()) : null;
		this.purchaseItem = another.purchaseItem != null ? new PurchaseItemShortResponse(another.purchaseItem) : null;
		this.receiptToken = another.receiptToken != null ? new String(another.receiptToken) : null;
		this.receiver = AccountShortResponse.cloneList(another.receiver);
		this.sender = another.sender != null ? new AccountShortResponse(another.sender) : null;
		this.type = another.type != null ? TicketObjectType.values()[another.type.ordinal()] : null;
		this.used = another.used != null ? new Long(another.used.longValue()) : null;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TicketResponse)) return false;
		if (!super.equals(o)) return false;

		TicketResponse that = (TicketResponse) o;

		if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
			return false;
		// Enum constants are singletons, so reference comparison is enough.
		if (actionType != that.actionType) return false;
		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		if (customAsset != null ? !customAsset.equals(that.customAsset) : that.customAsset != null)
			return false;
		if (customMessage != null ? !customMessage.equals(that.customMessage) : that.customMessage != null)
			return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (objectId != null ? !objectId.equals(that.objectId) : that.objectId != null)
			return false;
		if (purchaseItem != null ? !purchaseItem.equals(that.purchaseItem)
				: that.purchaseItem != null) return false;
		if (receiptToken != null ? !receiptToken.equals(that.receiptToken)
				: that.receiptToken != null) return false;
		if (receiver != null ? !receiver.equals(that.receiver) : that.receiver != null)
			return false;
		if (sender != null ? !sender.equals(that.sender) : that.sender != null) return false;
		if (type != that.type) return false;
		return used != null ? used.equals(that.used) : that.used == null;

	}

	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
		// Enum hashCode is identity-based, so this result can differ between runs for identical
		// data and must not be persisted.
		result = 31 * result + (actionType != null ? actionType.hashCode() : 0);
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (customAsset != null ? customAsset.hashCode() : 0);
		result = 31 * result + (customMessage != null ? customMessage.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (objectId != null ? objectId.hashCode() : 0);
		result = 31 * result + (purchaseItem != null ? purchaseItem.hashCode() : 0);
		result = 31 * result + (receiptToken != null ? receiptToken.hashCode() : 0);
		result = 31 * result + (receiver != null ? receiver.hashCode() : 0);
		result = 31 * result + (sender != null ? sender.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (used != null ? used.hashCode() : 0);
		return result;
	}

	public String toString() {
		return "TicketResponse{" +
				"sender=" + sender +
				", customAsset=" + customAsset +
				", receiver=" + receiver +
				", accountId=" + accountId +
				", count=" + count +
				", id=" + id +
				", objectId=" + objectId +
				", used=" + used +
				", purchaseItem=" + purchaseItem +
				", customMessage='" + customMessage + '\'' +
				", receiptToken='" + receiptToken + '\'' +
				", actionType=" + actionType +
				", type=" + type +
				"} " + super.toString();
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.accountId);
		// -1 marks a null enum, and the Parcel constructor maps it back to null.
		dest.writeInt(this.actionType == null ? -1 : this.actionType.ordinal());
		dest.writeValue(this.count);
		// writeParcelable stores the class name, which readParcelable needs to rebuild the right
		// subclass.
		dest.writeParcelable(this.customAsset, 0);
		dest.writeString(this.customMessage);
		dest.writeValue(this.id);
		dest.writeValue(this.objectId);
		dest.writeParcelable(this.purchaseItem, 0);
		dest.writeString(this.receiptToken);
		dest.writeTypedList(this.receiver);
		dest.writeParcelable(this.sender, 0);
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
		dest.writeValue(this.used);
		dest.writeInt(this.action == null ? -1 : this.action.ordinal());
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Returns the id of the account for which the ticket action belongs to.
	 *
	 * @return id of the owning account for which the ticket action belongs to
	 */
	public Long getAccountId() {
		// Long.MIN_VALUE is the missing-value sentinel when null primitives are off. The same
		// applies to count, id, objectId and used.
		if (!Altazo.returnNullPrimitives() && this.accountId == null)
			return Long.MIN_VALUE;
		else
			return this.accountId;
	}

	/**
	 * Returns the action associated with this ticket - whether it is activated or deactivated, etc.
	 *
	 * @return TicketActionType representing the action type associated to this ticket
	 */
	public TicketActionType getActionType() {
		// TicketActionType.NULL stands in for a missing value unless null enums are enabled. The
		// field itself stays null.
		if (!Altazo.returnNullEnums() && this.actionType == null)
			return TicketActionType.NULL;
		else
			return this.actionType;
	}

	/**
	 * Returns the count associated to this ticket
	 *
	 * @return long representing the count for this ticket (if available)
	 */
	public Long getCount() {
		if (!Altazo.returnNullPrimitives() && this.count == null)
			return Long.MIN_VALUE;
		else
			return this.count;
	}

	/**
	 * Returns the custom asset associated to this ticket
	 *
	 * @return AssetShortResponse representing the asset associated with this ticket
	 */
	public AssetShortResponse getCustomAsset() {
		// The placeholder is stored in the field, so later calls return the same object, and
		// equals and hashCode then see a non-null customAsset.
		if (!Altazo.returnNullCustomObjs() && this.customAsset == null)
			this.customAsset = new AssetShortResponse();

		return this.customAsset;
	}

	/**
	 * Returns the custom message set for the ticket
	 *
	 * @return String representing the custom message associated with this ticket
	 */
	public String getCustomMessage() {
		if (!Altazo.returnNullPrimitives() && this.customMessage == null)
			return "";
		else
			return this.customMessage;
	}

	/**
	 * Returns the id of this ticket
	 *
	 * @return long representing the id of this ticket
	 */
	public Long getId() {
		if (!Altazo.returnNullPrimitives() && this.id == null)
			return Long.MIN_VALUE;
		else
			return this.id;
	}

	/**
	 * Returns the id of the object associated to this ticket
	 *
	 * @return long representing the id of the object associated to this ticket (if available)
	 */
	public Long getObjectId() {
		if (!Altazo.returnNullPrimitives() && this.objectId == null)
			return Long.MIN_VALUE;
		else
			return this.objectId;
	}

	/**
	 * Returns the purchase item associated to this ticket
	 *
	 * @return PurchaseItemShortResponse representing the purchase item associated to this ticket (if
	 * available)
	 */
	public PurchaseItemShortResponse getPurchaseItem() {
		if (!Altazo.returnNullCustomObjs() && this.purchaseItem == null)
			this.purchaseItem = new PurchaseItemShortResponse();

		return this.purchaseItem;
	}

	/**
	 * Returns the receipt token associated with this ticket
	 *
	 * @return String representing the receipt token associated with this ticket (if available)
	 */
	public String getReceiptToken() {
		if (!Altazo.returnNullPrimitives() && this.receiptToken == null)
			return "";
		else
			return this.receiptToken;
	}

	/**
	 * Returns a list of accounts to which the ticket was sent
	 *
	 * @return List of AccountShortResponse(s)
	 */
	public List<AccountShortResponse> getReceiver() {
		// The empty list is kept in the field, so additions made through it persist.
		if (!Altazo.returnNullLists() && this.receiver == null)
			this.receiver = new ArrayList<AccountShortResponse>();

		return this.receiver;
	}

	/**
	 * Returns the account of the sender of this ticket
	 *
	 * @return AccountShortResponse representing the sender of this ticket
	 */
	public AccountShortResponse getSender() {
		if (!Altazo.returnNullCustomObjs() && this.sender == null)
			this.sender = new AccountShortResponse();

		return this.sender;
	}

	/**
	 * Returns the type of ticket object associated to this ticket
	 *
	 * @see TicketObjectType
	 * @return TicketObjectType representing the type of ticket object
	 */
	public TicketObjectType getType() {
		if (!Altazo.returnNullEnums() && this.type == null)
			return TicketObjectType.NULL;
		else
			return this.type;
	}

	/**
	 * Returns the used value of the ticket
	 *
	 * @return long representing the used value of the ticket
	 */
	public Long getUsed() {
		if (!Altazo.returnNullPrimitives() && this.used == null)
			return Long.MIN_VALUE;
		else
			return this.used;
	}

	/**
	 * @param accountId the id of the account for which to associate the ticket
	 */
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	/**
	 * @param actionType the type of action associated with this ticket
	 */
	public void setActionType(TicketActionType actionType) {
		this.actionType = actionType;
	}

	/**
	 * Sets the count associated to the ticket
	 *
	 * @param count the count associated to the ticket
	 */
	public void setCount(Long count) {
		this.count = count;
	}

	/**
	 * Sets the custom asset to associate with this ticket
	 *
	 * @param customAsset the {@link AssetShortResponse} to associate with this ticket
	 */
	public void setCustomAsset(AssetShortResponse customAsset) {
		this.customAsset = customAsset;
	}

	/**
	 * Sets the custom messages to this ticket
	 *
	 * @param customMessage the custom message to associate with this ticket
	 */
	public void setCustomMessage(String customMessage) {
		this.customMessage = customMessage;
	}

	/**
	 * Sets the id of this ticket
	 *
	 * @param id the id of this ticket
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Sets the id of the object associated to this ticket
	 *
	 * @param objectId the id of the object associated to this ticket
	 */
	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}

	/**
	 * Sets the purchase item associated to this ticket
	 *
	 * @param purchaseItem the {@link PurchaseItemShortResponse} object representing the purchase item
	 * to associate with the ticket
	 */
	public void setPurchaseItem(PurchaseItemShortResponse purchaseItem) {
		this.purchaseItem = purchaseItem;
	}

	/**
	 * Sets the receipt token to use for the ticket
	 *
	 * @param receiptToken a String representing the receipt token
	 */
	public void setReceiptToken(String receiptToken) {
		this.receiptToken = receiptToken;
	}

	/**
	 * Sets the list of accounts to which the ticket was sent
	 *
	 * @param receiver {@link AccountShortResponse} List representing the list of accounts to
	 * associate with this ticket
	 */
	public void setReceiver(List<AccountShortResponse> receiver) {
		this.receiver = receiver;
	}

	/**
	 * Sets the account of the sender of this ticket
	 *
	 * @param sender the {@link AccountShortResponse} for the sender of this ticket
	 */
	public void setSender(AccountShortResponse sender) {
		this.sender = sender;
	}

	/**
	 * Sets the type of ticket object
	 *
	 * @param type the type of ticket object to associate with this ticket
	 */
	public void setType(TicketObjectType type) {
		this.type = type;
	}

	/**
	 * Sets the used value of the ticket
	 *
	 * @param used the used value of the ticket
	 */
	public void setUsed(Long used) {
		this.used = used;
	}
}
