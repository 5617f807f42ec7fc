/*
 * Holds a golf player's name parts and renders them either as a display name that handles pairs or
 * as plain initial and surname.
 */
package com.welravel.sportnews.feature.schedules.network.model.golf;

public class GolfPlayerName {
    private String initial;
    private String firstName;
    private String surname;

    public GolfPlayerName(String initial, String firstName, String surname) {
        this.initial = initial;
        this.firstName = firstName;
        this.surname = surname;
    }

    // Pairs come either as a surname starting with "And " or as names separated by "/".
    public String getCompleteName() {
        if (initial == null && firstName == null && surname == null) {
            // The empty result applies only when all three parts are null, and every later branch
            // reads surname.
            return "";
        }
        StringBuilder nameBuilder = new StringBuilder();
        if (surname.startsWith("And ")) {
            // Example: initial "J", firstName "John Smith" and surname "And Peter Jones" give "J.
            // Smith & P. Jones". The second word of firstName is used, and the partner's initial
            // and surname come from the second and third words.
            nameBuilder
                    .append(initial)
                    .append(". ")
                    .append(firstName.split(" ")[1])
                    .append(" & ");
            String[] partnerSplit = surname.split(" ");

            nameBuilder
                    .append(partnerSplit[1].charAt(0))
                    .append(". ")
                    .append(partnerSplit[2]);
        } else if (surname.contains("/")) {
            // This branch ignores initial: "Smith/Jones" becomes "Smith&Jones", with no spaces
            // added.
            return surname.replace("/", "&");
        } else {
            nameBuilder
                    .append(initial)
                    .append(". ")
                    .append(surname);
        }
        return nameBuilder.toString();
    }

    public String getName() {
        // Applies none of the pair rules, so a surname "Smith/Jones" stays "J. Smith/Jones".
        return String.format("%s. %s", initial, surname);
    }
}
