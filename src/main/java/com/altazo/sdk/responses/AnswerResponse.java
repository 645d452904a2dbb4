package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An AnswerResponse represents a possible answer to a question.
 */
public class AnswerResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -4809631681149027624L;

    protected String          answer;
    protected Long            answerId;
    protected Boolean         correct;
    protected AssetShortResponse image;
    protected String          videoURL;

    /**
     * Default Constructor
     */
    public AnswerResponse() {
    }

    /**
     * Copy Constructor
     *
     * @param another AnswerResponse to be cloned
     */
    @SuppressLint("UseValueOf")
    public AnswerResponse(final AnswerResponse another) {
        super(another);

        // Each copy gets its own String and wrapper instances. The lint check against new Long and
        // new Boolean is suppressed for that reason.
        this.answer = another.answer != null ? new String(another.answer) : null;
        this.answerId = another.answerId != null ? new Long(another.answerId) : null;
        this.correct = another.correct != null ? new Boolean(another.correct) : null;
        // image is copied through AssetShortResponse's copy constructor instead of being shared.
        this.image = another.image != null ? new AssetShortResponse(another.image) : null;
        this.videoURL = another.videoURL != null ? new String(another.videoURL) : null;
    }

    /**
     * Parcelable Constructor
     *
     * @param in Parcel object, data is read sequentially, so the order of the writes and reads match on the
     *           respective writeToParcel and this constructor
     */
    private AnswerResponse(final Parcel in) {
        // Reads follow writeToParcel in order: answer, id, correct flag, image, video URL, then
        // the inherited fields.
        super();

        this.answer = in.readString();
        this.answerId = (Long) in.readValue(Long.class.getClassLoader());
        this.correct = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // The placeholder only supplies a class loader for readParcelable. It is replaced by what
        // was read, which is null if a null image was written.
        if (this.image == null) {
            this.image = new AssetFullResponse();
        }

        // readParcelable rebuilds the class named in the parcel, so a subclass of
        // AssetShortResponse comes back as that subclass. The cast requires the stored object to
        // be one.
        this.image = (AssetShortResponse) in.readParcelable(this.image.getClass().getClassLoader());
        this.videoURL = in.readString();
        // The inherited fields come in the order version, message, valid, matching this class's
        // writer.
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
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (!(o instanceof AnswerResponse)) { return false; }
        if (!super.equals(o)) { return false; }

        final AnswerResponse that = (AnswerResponse) o;

        if (this.answer != null ? !this.answer.equals(that.answer) : that.answer != null) { return false; }
        if (this.answerId != null ? !this.answerId.equals(that.answerId) : that.answerId != null) { return false; }
        if (this.correct != null ? !this.correct.equals(that.correct) : that.correct != null) { return false; }
        if (this.image != null ? !this.image.equals(that.image) : that.image != null) { return false; }

        return this.videoURL != null ? this.videoURL.equals(that.videoURL) : that.videoURL == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.answer != null ? this.answer.hashCode() : 0);
        result = 31 * result + (this.answerId != null ? this.answerId.hashCode() : 0);
        result = 31 * result + (this.correct != null ? this.correct.hashCode() : 0);
        result = 31 * result + (this.image != null ? this.image.hashCode() : 0);
        result = 31 * result + (this.videoURL != null ? this.videoURL.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "AnswerResponse{" +
                "image=" + this.image +
                ", correct=" + this.correct +
                ", answerId=" + this.answerId +
                ", answer='" + this.answer + '\'' +
                ", videoURL='" + this.videoURL + '\'' +
                "} " + super.toString();
    }

    /**
     * Any change to this order needs the same change in the Parcel constructor, or every later
     * field reads the wrong value.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.answer);
        dest.writeValue(this.answerId);
        dest.writeValue(this.correct);
        dest.writeParcelable(this.image, 0);
        dest.writeString(this.videoURL);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /* Utility Methods */

    /**
     * Get the Answer.
     *
     * @return String
     */
    public String getAnswer() {
        return this.internalGetString(this.answer);
    }

    /**
     * Get the ID of the Answer.
     *
     * @return Long
     */
    public Long getAnswerId() {
        return this.internalGetLong(this.answerId);
    }

    /**
     * Get the AssetShortResponse that is associated to the Answer.
     *
     * @return AssetShortResponse
     */
    public AssetShortResponse getImage() {
        return this.internalGetCustomObj(this.image, AssetShortResponse.class);
    }

    /**
     * Get the video URL for the video associated to the Answer.
     *
     * @return String
     */
    public String getVideoURL() {
        return this.internalGetString(this.videoURL);
    }

    /**
     * Returns whether this Answer is correct.
     *
     * @return Boolean
     */
    public Boolean isCorrect() {
        return this.internalGetBoolean(this.correct);
    }

    /**
     * Set the string for the Answer.
     *
     * @param answer String
     */
    public void setAnswer(final String answer) {
        this.answer = answer;
    }

    /**
     * Set the ID for the Answer.
     *
     * @param answerId Long
     */
    public void setAnswerId(final Long answerId) {
        this.answerId = answerId;
    }

    /**
     * Set whether this Answer is a correct answer.
     *
     * @param correct Boolean
     */
    public void setCorrect(final Boolean correct) {
        this.correct = correct;
    }

    /**
     * Set the AssetShortResponse for the Answer.
     *
     * @param image AssetShortResponse
     */
    public void setImage(final AssetShortResponse image) {
        this.image = image;
    }

    /**
     * Set the video URL for the video associated to the Answer.
     *
     * @param videoURL String
     */
    public void setVideoURL(final String videoURL) {
        this.videoURL = videoURL;
    }

    /**
     * Required field for Parcelable objects
     */
    public static Parcelable.Creator<AnswerResponse> CREATOR = new Parcelable.Creator<AnswerResponse>() {

        @Override
        public AnswerResponse createFromParcel(final Parcel parcel) {
            return new AnswerResponse(parcel);
        }

        @Override
        public AnswerResponse[] newArray(final int size) {
            return new AnswerResponse[size];
        }
    };
}
