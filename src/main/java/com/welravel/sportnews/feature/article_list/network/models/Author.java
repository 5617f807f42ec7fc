/*
 * Parcelable article author with an optional id and a Name object, and a helper that joins the
 * name parts into one string.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Author implements Parcelable {

    /**
     * Boxed Integer so that a missing id can stay null instead of becoming 0.
     */
    private Integer id;

    private Name name;

    public Author() {
    }

    protected Author(Parcel in) {
        // readValue is used because id can be null; it pairs with writeValue in writeToParcel.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads name with the Name class loader, mirroring writeParcelable below, and in this
        // order after id.
        name = in.readParcelable(Name.class.getClassLoader());
    }

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };

    public Integer getId() {
        return id;
    }

    /**
     * Returns null when name is absent or both parts are null. Otherwise it joins forename, a
     * space and surname. For example, "Ann" and "Lee" give "Ann Lee", "Ann" with no surname gives
     * "Ann " with its trailing space, and a surname alone gives just that surname.
     */
    public String getFullname() {
        String name_str = "";
        if (name == null) {
            return null;
        }

        if (name.getForename() != null) {
            name_str += name.getForename() + " ";
        }
        if (name.getSurname() != null) {
            name_str += name.getSurname();
        }

        return (name_str.length() == 0) ? null : name_str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeParcelable(name, flags);
    }

}
