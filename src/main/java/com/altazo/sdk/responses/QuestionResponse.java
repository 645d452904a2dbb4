/*
 * Models a question with its answers, owner, icon and image assets, scores, tickets, dates and
 * text, and moves it between Android components as a Parcel or through Java serialization. The
 * private Parcel constructor and writeToParcel walk the fields in alphabetical order and then the
 * five AltazoResponse fields, so the two must change together. The copy constructor, equals,
 * hashCode and toString each cover the same fourteen fields plus the base class; answers are
 * copied by AnswerResponse.cloneList and nested objects by their own copy constructors. Getters
 * consult the Altazo null flags and may store new empty objects or lists into fields, which
 * changes later equality, hashing and parceling.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Question model holding its answers, assets, owner, scores and tickets, both parcelable and
 * serializable. Unless the Altazo flags ask for nulls, scalar getters return "", false or
 * Long.MIN_VALUE for null fields, and object getters create empty instances.
 */
public class QuestionResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixes the Java serialization identity; changing it breaks deserialization of instances
     * written with the old value.
     */
    private static final long serialVersionUID = 991914334837400359L;

    protected AccountShortResponse owner;
    @Since(1.5)
    protected AssetShortResponse icon;
    protected AssetShortResponse image;
    protected Boolean active;
    @Since(1.5)
    protected String authorOverride;
    protected List<AnswerResponse> answers;
    @Since(1.5)
    protected Long endDate, startDate, updatedDate;
    protected Long id;
    protected String question;
    protected String videoURL;
    protected ScoreListResponse scores;

    protected TicketListResponse tickets;

    public QuestionResponse() {
    }

    /**
     * Don't forget to update in "writeToParcel" when adding new variables.
     */
    private QuestionResponse(Parcel in) {
        // Fields are read in alphabetical order, matching writeToParcel, and the AltazoResponse
        // fields come last in both.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // readTypedList fills the list passed in instead of returning one, so a list must exist
        // first; in a new instance the field is always null, so an empty list is always made. A
        // null list written by writeTypedList comes back as this empty list, so a round trip turns
        // null answers into an empty list, which equals then treats as different.
        if (answers == null) {
            answers = new ArrayList<AnswerResponse>();
        }
        // Elements are rebuilt with AnswerResponse.CREATOR because writeTypedList stores no class
        // names.
        in.readTypedList(answers, AnswerResponse.CREATOR);

        authorOverride = in.readString();
        endDate = (Long) in.readValue(Long.class.getClassLoader());

        // The placeholder only supplies a class loader; readParcelable then returns the class that
        // was written, or null.
        if (icon == null) {
            icon = new AssetFullResponse();
        }
        icon = in.readParcelable(icon.getClass().getClassLoader());

        id = (Long) in.readValue(Long.class.getClassLoader());

        if (image == null) {
            image = new AssetFullResponse();
        }
        image = in.readParcelable(image.getClass().getClassLoader());

        // Same pattern: the AccountResponse placeholder gives the class loader, and the object
        // actually read replaces it.
        if (owner == null) {
            owner = new AccountResponse();
        }
        owner = in.readParcelable(owner.getClass().getClassLoader());

        question = in.readString();

        // The placeholder is always replaced by the read result, so scores ends up null if null
        // was written.
        if (scores == null) {
            scores = new ScoreListResponse();
        }
        scores = in.readParcelable(scores.getClass().getClassLoader());

        startDate = (Long) in.readValue(Long.class.getClassLoader());

        // Same as scores: the read result, possibly null, replaces the placeholder.
        if (tickets == null) {
            tickets = new TicketListResponse();
        }
        tickets = in.readParcelable(tickets.getClass().getClassLoader());

        updatedDate = (Long) in.readValue(Long.class.getClassLoader());
        videoURL = in.readString();

        // These five AltazoResponse fields must stay in the same order as the last five writes in
        // writeToParcel.
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();

        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Boxed and String fields of another get new instances, or stay null. The answers, assets,
     * owner, scores and tickets go through their own copy constructors or cloneList.
     */
    @SuppressLint("UseValueOf")
    public QuestionResponse(QuestionResponse another) {
        super(another);
        active = another.active != null ? new Boolean(another.active) : null;
        // cloneList builds the answers copy.
        answers = AnswerResponse.cloneList(another.answers);
        authorOverride = another.authorOverride != null ? new String(another.authorOverride) : null;
        endDate = another.endDate != null ? new Long(another.endDate) : null;
        // icon and image are rebuilt as plain AssetShortResponse whatever their runtime class in
        // another; owner likewise becomes a plain AccountShortResponse.
        icon = another.icon != null ? new AssetShortResponse(another.icon) : null;
        id = another.id != null ? new Long(another.id) : null;
        image = another.image != null ? new AssetShortResponse(another.image) : null;
        owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
        question = another.question != null ? new String(another.question) : null;
        scores = another.scores != null ? new ScoreListResponse(another.scores) : null;
        startDate = another.startDate != null ? new Long(another.startDate) : null;
        tickets = another.tickets != null ? new TicketListResponse(another.tickets) : null;
        updatedDate = another.updatedDate != null ? new Long(another.updatedDate) : null;
        videoURL = another.videoURL != null ? new String(another.videoURL) : null;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal when all these fields match.
        if (!(o instanceof QuestionResponse)) return false;
        // The AltazoResponse fields are compared before any question field.
        if (!super.equals(o)) return false;
        QuestionResponse that = (QuestionResponse) o;
        if (active != null ? !active.equals(that.active) : that.active != null)
            return false;
        // List.equals compares answers element by element in order, so the same answers in another
        // order are unequal, and an empty list never equals null.
        if (answers != null ? !answers.equals(that.answers) : that.answers != null)
            return false;
        if (authorOverride != null ? !authorOverride.equals(that.authorOverride)
                : that.authorOverride != null)
            return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null)
            return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (image != null ? !image.equals(that.image) : that.image != null)
            return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null)
            return false;
        if (question != null ? !question.equals(that.question) : that.question != null)
            return false;
        if (scores != null ? !scores.equals(that.scores) : that.scores != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (tickets != null ? !tickets.equals(that.tickets) : that.tickets != null)
            return false;
        if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null)
            return false;
        // Returns true only if videoURL also matches, two nulls counting as a match.
        return !(videoURL != null ? !videoURL.equals(that.videoURL) : that.videoURL != null);
    }

    @Override
    public int hashCode() {
        // Fields fold in with multiplier 31 in the same order as equals checks them, null adding
        // 0. The answers list contributes List.hashCode, which is built from its elements, so two
        // equal lists always hash the same.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (answers != null ? answers.hashCode() : 0);
        result = 31 * result + (authorOverride != null ? authorOverride.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (question != null ? question.hashCode() : 0);
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (tickets != null ? tickets.hashCode() : 0);
        result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
        result = 31 * result + (videoURL != null ? videoURL.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Nested objects and the answers list print through their own toString, so the output
        // grows with the number of answers.
        return "QuestionResponse{" +
                "owner=" + owner +
                ", icon=" + icon +
                ", image=" + image +
                ", active=" + active +
                ", answers=" + answers +
                ", endDate=" + endDate +
                ", id=" + id +
                ", startDate=" + startDate +
                ", updatedDate=" + updatedDate +
                ", scores=" + scores +
                ", authorOverride='" + authorOverride + '\'' +
                ", question='" + question + '\'' +
                ", videoURL='" + videoURL + '\'' +
                ", tickets=" + tickets +
                "} " + super.toString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; each write must line up with its read at the same position in the
        // Parcel constructor.
        dest.writeValue(active);
        // writeTypedList writes the size and each answer without its class name, which is why the
        // reader must name AnswerResponse.CREATOR.
        dest.writeTypedList(answers);
        dest.writeString(authorOverride);
        dest.writeValue(endDate);
        // writeParcelable records the concrete class, so icon, image, owner, scores and tickets
        // come back as the classes that were written; nested flags are 0.
        dest.writeParcelable(icon, 0);
        dest.writeValue(id);
        dest.writeParcelable(image, 0);
        dest.writeParcelable(owner, 0);
        dest.writeString(question);
        dest.writeParcelable(scores, 0);
        dest.writeValue(startDate);
        dest.writeParcelable(tickets, 0);
        dest.writeValue(updatedDate);
        dest.writeString(videoURL);

        // The AltazoResponse fields come last, matching the tail of the Parcel constructor.
        dest.writeValue(version);
        dest.writeString(message);

        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Android's Parcel machinery finds this static field by name; createFromParcel routes to the
     * private Parcel constructor.
     */
    public static Creator<QuestionResponse> CREATOR = new Creator<QuestionResponse>() {
        public QuestionResponse createFromParcel(Parcel p) {
            return new QuestionResponse(p);
        }

        public QuestionResponse[] newArray(int size) {
            return new QuestionResponse[size];
        }
    };

    public List<AnswerResponse> getAnswers() {
        // Checks the list flag, not the primitive or object flag; the new list is stored, so
        // answers added to the returned list stay in this question.
        if(!Altazo.returnNullLists() && answers == null){
            answers = new ArrayList<AnswerResponse>();
        }
        return answers;
    }

    public String getAuthorOverride() {
        // Returns "" for a null authorOverride only when returnNullPrimitives() is false.
        if(Altazo.returnNullPrimitives() || this.authorOverride != null){
            return authorOverride;
        }
        return "";
    }

    public Long getEndDate() {
        // Long.MIN_VALUE stands for a missing date when nulls are off, so check for it before
        // using the value as a date.
        if(Altazo.returnNullPrimitives() || this.endDate != null){
            return endDate;
        }
        return Long.MIN_VALUE;
    }

    public AssetShortResponse getIcon() {
        // An absent icon becomes a plain AssetShortResponse stored in the field, not the
        // AssetFullResponse used as a placeholder in the Parcel constructor.
        if(!Altazo.returnNullCustomObjs() && this.icon == null){
            icon = new AssetShortResponse();
        }
        return icon;
    }

    public Long getId() {
        // Example: id null and the flag false gives Long.MIN_VALUE; the flag true gives null.
        if(Altazo.returnNullPrimitives() || this.id != null){
            return id;
        }
        return Long.MIN_VALUE;
    }

    public AssetShortResponse getImage() {
        if(!Altazo.returnNullCustomObjs() && this.image == null){
            image = new AssetShortResponse();
        }
        return image;
    }

    public AccountShortResponse getOwner() {
        // The empty AccountShortResponse is stored, so later equals and hashCode see it instead of
        // null.
        if(!Altazo.returnNullCustomObjs() && this.owner == null){
            owner = new AccountShortResponse();
        }
        return owner;
    }

    public String getQuestion() {
        if(Altazo.returnNullPrimitives() || this.question != null){
            return question;
        }
        return "";
    }

    public ScoreListResponse getScores() {
        // As with the other object getters, the created instance is kept in the field.
        if(!Altazo.returnNullCustomObjs() && this.scores == null){
            scores = new ScoreListResponse();
        }
        return scores;
    }

    public Long getStartDate() {
        if(Altazo.returnNullPrimitives() || this.startDate != null){
            return startDate;
        }
        return Long.MIN_VALUE;
    }

    public TicketListResponse getTickets() {
        // An absent tickets list becomes a stored empty TicketListResponse when the object flag is
        // off.
        if(!Altazo.returnNullCustomObjs() && this.tickets == null){
            tickets = new TicketListResponse();
        }
        return tickets;
    }

    public Long getUpdatedDate() {
        if(Altazo.returnNullPrimitives() || this.updatedDate != null){
            return updatedDate;
        }
        return Long.MIN_VALUE;
    }

    public String getVideoURL() {
        if(Altazo.returnNullPrimitives() || this.videoURL != null){
            return videoURL;
        }
        return "";
    }

    public Boolean isActive() {
        // A null active reads as false when nulls are off, the same as a stored false.
        if(Altazo.returnNullPrimitives() || this.active != null){
            return active;
        }
        return false;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAnswers(List<AnswerResponse> answers) {
        // Keeps the caller's list itself, so later changes to that list show through getAnswers,
        // equals and parceling.
        this.answers = answers;
    }

    public void setAuthorOverride(String authorOverride) {
        this.authorOverride = authorOverride;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setIcon(AssetShortResponse icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(AssetShortResponse image) {
        this.image = image;
    }

    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setScores(ScoreListResponse scores) {
        this.scores = scores;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setTickets(TicketListResponse tickets) {
        this.tickets = tickets;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
