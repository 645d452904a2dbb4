/*
 * Pairs a Gson TypeToken with a flag marking a list of a custom type, as a value object whose
 * equality covers both fields.
 */
package com.altazo.sdk.data;

import com.google.gson.reflect.TypeToken;

public class AltazoTypeToken {

    protected TypeToken<?> mTypeToken;
    //Marks that the token describes a list of a custom type.
    protected boolean mIsList;

    public AltazoTypeToken(TypeToken<?> typeToken, boolean isList) {
        mTypeToken = typeToken;
        mIsList = isList;
    }

    /**
     * Two instances match only when both the list flag and the tokens agree; two null tokens count
     * as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AltazoTypeToken)) return false;

        AltazoTypeToken that = (AltazoTypeToken) o;

        if (mIsList != that.mIsList) return false;
        if (mTypeToken != null ? !mTypeToken.equals(that.mTypeToken) : that.mTypeToken != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: a null token hashes to 0, then a list gives 31*0+1 = 1.
        int result = mTypeToken != null ? mTypeToken.hashCode() : 0;
        result = 31 * result + (mIsList ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AltazoTypeToken{" +
                "mTypeToken=" + mTypeToken +
                ", mIsList=" + mIsList +
                '}';
    }

    public TypeToken<?> getTypeToken() {
        return mTypeToken;
    }

    public boolean isList() {
        return mIsList;
    }
}
