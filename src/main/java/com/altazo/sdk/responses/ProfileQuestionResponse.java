/*
 * A profile question response that adds the user's chosen answer and that answer's index to the
 * fields inherited from QuestionResponse. It travels between Android components either through
 * Java serialization or as a Parcel. The private Parcel constructor reads values in exactly the
 * order writeToParcel writes them: the two subclass fields first, then the inherited ones. The
 * copy constructor, equals and hashCode extend the parent's versions with the two extra fields.
 * The getters consult Altazo flags to decide whether an unset value comes back as null or as a
 * substitute.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileQuestionResponse extends QuestionResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 5374090137581800789L;
    
    protected AnswerResponse userAnswer;
    protected Integer userAnswerIndex;
    
    /**
     * Android uses this creator to rebuild instances from a Parcel, delegating to the private
     * Parcel constructor.
     */
    public static Parcelable.Creator<ProfileQuestionResponse> CREATOR = new Parcelable.Creator<ProfileQuestionResponse>() {

        @Override
        public ProfileQuestionResponse createFromParcel(Parcel source) {
            return new ProfileQuestionResponse(source);
        }

        @Override
        public ProfileQuestionResponse[] newArray(int size) {
            return new ProfileQuestionResponse[size];
        }
    };
    
    public ProfileQuestionResponse() {
        super();
    }

    @SuppressLint("UseValueOf")
    public ProfileQuestionResponse(ProfileQuestionResponse another) {
        super(another);
        // Builds a new AnswerResponse from the source's answer through its copy constructor
        // instead of sharing the reference.
        userAnswer = another.userAnswer != null ? new AnswerResponse(another.userAnswer) : null;
        userAnswerIndex = another.userAnswerIndex != null ? new Integer(another.userAnswerIndex) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        
        // Checks run in order: the same instance is equal, a non-ProfileQuestionResponse is
        // unequal, and the parent's fields must match. Only then are the two extra fields
        // compared, with two nulls counting as equal.
        boolean isEqual = true;
        
        if (this == o) {
            isEqual = true;
        }
        else if (!(o instanceof ProfileQuestionResponse)) {
            isEqual = false;
        }
        else if (!super.equals(o)) {
            isEqual = false;
        }
        else {
            ProfileQuestionResponse that = (ProfileQuestionResponse) o;
            if (userAnswer != null ? !userAnswer.equals(that.userAnswer) : that.userAnswer != null) {
                isEqual = false;
            }
            else if (userAnswerIndex != null ? !userAnswerIndex.equals(that.userAnswerIndex) : that.userAnswerIndex != null) {
                isEqual = false;
            }
        }
        
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Folds each extra field into the parent hash with a factor of 31, and a null contributes
        // 0. For example, with a parent hash of 7, a null answer and index 2, the result is
        // 31*7+0=217, then 31*217+2=6729.
        int result = super.hashCode();
        result = 31 * result + (userAnswer != null ? userAnswer.hashCode() : 0);
        result = 31 * result + (userAnswerIndex != null ? userAnswerIndex.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        
        StringBuilder buffer = new StringBuilder();
        
        buffer.append("ProfileQuestionResponse");
        buffer.append("{");
        buffer.append("userAnswer=");
        buffer.append(userAnswer);
        buffer.append(", userAnswerIndex=");
        buffer.append(userAnswerIndex);
        buffer.append("} ");
        // The parent's description follows the closing brace, so the subclass fields print first.
        buffer.append(super.toString());
        
        return buffer.toString();
    }

    private ProfileQuestionResponse(Parcel in) {
        
        // The placeholder only supplies a class loader for readParcelable, and the value read
        // replaces it, possibly with null. The same pattern applies to icon, image, owner, scores
        // and tickets.
        if(userAnswer == null) {
            userAnswer  = new AnswerResponse();
        }
        userAnswer = in.readParcelable(userAnswer.getClass().getClassLoader());
        // readValue pairs with writeValue, so a null Integer survives the round trip.
        userAnswerIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readTypedList fills an existing list rather than returning one, so the list must exist
        // first.
        if(answers == null) {
            answers = new ArrayList<>();
        }
        in.readTypedList(answers, AnswerResponse.CREATOR);
        authorOverride = in.readString();
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        if(icon == null) {
            icon = new AssetFullResponse();
        }
        icon = in.readParcelable(icon.getClass().getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        if(image == null) {
            image = new AssetFullResponse();
        }
        image = in.readParcelable(image.getClass().getClassLoader());
        if(owner == null) {
            owner = new AccountResponse();
        }
        owner = in.readParcelable(owner.getClass().getClassLoader());
        question = in.readString();
        if(scores == null) {
            scores = new ScoreListResponse();
        }
        scores = in.readParcelable(scores.getClass().getClassLoader());
        startDate = (Long) in.readValue(Long.class.getClassLoader());
        if(tickets == null) {
            tickets = new TicketListResponse();
        }
        tickets = in.readParcelable(tickets.getClass().getClassLoader());
        updatedDate = (Long) in.readValue(Long.class.getClassLoader());
        videoURL = in.readString();
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();
        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        
        // This write order must stay identical to the read order in the Parcel constructor, or
        // every later field is decoded into the wrong slot.
        dest.writeParcelable(userAnswer, 0);
        dest.writeValue(userAnswerIndex);
        dest.writeValue(active);
        dest.writeTypedList(answers);
        dest.writeString(authorOverride);
        dest.writeValue(endDate);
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
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
        
    }
    
    /**
     * @return the {@link AnswerResponse} representing the answer a user has selected. Will return an empty object if nothing is set and Altazo is set to return empty objects.
     */
    public AnswerResponse getUserAnswer() {
        
        // When null objects are disabled, an empty AnswerResponse is created and stored, so later
        // calls return that same instance.
        if(Altazo.returnNullCustomObjs() == false && userAnswer == null) {
            userAnswer = new AnswerResponse();
        }
        
        return userAnswer;
    }

    /**
     * @return the index of the answer the user has selected
     */
    public Integer getUserAnswerIndex() {
        
        // Integer.MIN_VALUE is returned as a substitute without being stored, so the field itself
        // stays null.
        if(Altazo.returnNullPrimitives() == false && userAnswerIndex == null) {
            return Integer.MIN_VALUE;
        }
        
        return userAnswerIndex;
    }
    
    /**
     * @param userAnswer the user answer to set
     */
    public void setUserAnswer(AnswerResponse userAnswer) {
        this.userAnswer = userAnswer;
    }
    
    /**
     * @param userAnswerIndex the index of the user's answer to the question
     */
    public void setUserAnswerIndex(int userAnswerIndex) {
        // The parameter is a primitive int that is autoboxed, so this setter can never store null.
        this.userAnswerIndex = userAnswerIndex;
    }

}
