/*
 * Wraps the "DE" entry of a territory object in JSON as a DEProperties value, which is parcelable
 * and compared by that single value.
 */
package com.welravel.sportnews.network.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TerritorialProperties implements Parcelable {
    /**
     * Gson binds the JSON key "DE" to this field; any other territory keys have no field here.
     */
    @SerializedName("DE")
    private DEProperties deProperties;

    public TerritorialProperties() {
    }

    public TerritorialProperties(DEProperties deProperties) {
        this.deProperties = deProperties;
    }

    protected TerritorialProperties(Parcel in) {
        // The DEProperties class loader lets the nested Parcelable be resolved, and a null written
        // by writeParcelable comes back as null.
        this.deProperties = in.readParcelable(DEProperties.class.getClassLoader());
    }

    public DEProperties getDEProperties() {
        return deProperties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested object in its own parcel layout with flag 0, and the parcel
        // constructor reads it back with readParcelable.
        dest.writeParcelable(this.deProperties, 0);
    }

    @SuppressWarnings("unused")
    public static final Creator<TerritorialProperties> CREATOR = new Creator<TerritorialProperties>() {
        @Override
        public TerritorialProperties createFromParcel(Parcel in) {
            return new TerritorialProperties(in);
        }

        @Override
        public TerritorialProperties[] newArray(int size) {
            return new TerritorialProperties[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TerritorialProperties that = (TerritorialProperties) o;

        // Null matches only null; otherwise DEProperties.equals decides, and that method treats
        // null and empty strings inside it alike.
        return getDEProperties() != null ? getDEProperties().equals(that.getDEProperties()) : that.getDEProperties() == null;
    }

    @Override
    public int hashCode() {
        return getDEProperties() != null ? getDEProperties().hashCode() : 0;
    }
}
