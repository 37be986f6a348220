package com.rallavia.common.network.models;

/**
 * The Follower.
 */
public class Follower {

    public String firstName;
    public String lastName;
    public String nickName;
    public String jobTitle;

    /**
     * Formatted follower display name.
     * Apply the nickname first, if avalible, will be used.
     *
     * @return the formated name.
     */
    @Override
    public String toString() {

        String followerName;

        // A non-empty nickname wins and is shown in upper case.
        if (nickName == null || nickName.isEmpty()) {

            // Gives "first last". Without a last name a trailing space remains, as in "Ann ". With
            // both names null the result is "".
            StringBuilder name = new StringBuilder("");

            if (firstName != null) {
                name.append(firstName).append(" ");
            }

            if (lastName != null) {
                name.append(lastName);
            }

            followerName = name.toString();
        } else {
            followerName = nickName.toUpperCase();
        }

        return followerName;
    }
}
