package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * A game level: its image and its free-form game data (a JSON text).
 */
public class GameLevelResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -2716034495286215530L;

    protected String gameData;
    protected AssetResponse image;

    public GameLevelResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: this class's fields, then the inherited fields.
     */
    private GameLevelResponse(Parcel in) {
        this.gameData = in.readString();
        this.image = (AssetResponse) in.readParcelable(AssetResponse.class.getClassLoader());
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameLevelResponse)) return false;
        if (!super.equals(o)) return false;

        GameLevelResponse that = (GameLevelResponse) o;

        if (gameData != null ? !gameData.equals(that.gameData) : that.gameData != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (gameData != null ? gameData.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GameLevelResponse{" +
                "gameData=" + gameData +
                ", image=" + image +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameData);
        dest.writeParcelable(this.image, 0);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * @return the game data, a JSON text
     */
    public String getGameData() {
        return internalGetString(gameData);
    }

    /**
     * @return the level image
     */
    public AssetResponse getImage() {
        return internalGetCustomObj(image, AssetResponse.class);
    }

    /**
     * Parses the game data as a JSON object and returns one of its fields.
     *
     * @param jsonField name of the field in the game data
     * @return the field's element, or null if there is no game data or no such field
     * @throws JsonSyntaxException if the game data is not valid JSON
     */
    public JsonElement getJsonElementFromGameData(String jsonField) throws JsonSyntaxException {
        if (gameData == null || gameData.isEmpty()) return null;
        return new JsonParser().parse(gameData).getAsJsonObject().get(jsonField);
    }

    public static Parcelable.Creator<GameLevelResponse> CREATOR = new Parcelable.Creator<GameLevelResponse>() {
        @Override
        public GameLevelResponse createFromParcel(Parcel source) {
            return new GameLevelResponse(source);
        }

        @Override
        public GameLevelResponse[] newArray(int size) {
            return new GameLevelResponse[size];
        }
    };
}
