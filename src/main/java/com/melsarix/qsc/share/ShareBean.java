/*
 * Immutable description of one share request: share_to picks the target platform in
 * ShareHandler.share, and the other fields fill that platform's parameters.
 */
package com.melsarix.qsc.share;

public final class ShareBean {

    /**
     * ShareHandler acts only on 0, 1, 2 and 4.
     */
    public final int share_to;

    public final String title;

    public final String description;

    public final String url;

    public final String picture;

    public ShareBean(int share_to, String title, String description, String url, String picture) {
        this.share_to = share_to;
        this.title = title;
        this.description = description;
        this.url = url;
        this.picture = picture;
    }

    @Override
    public String toString() {
        // Prints one field per line after Object's default string.
        return super.toString() + "[share_to: " + share_to + "\ntitle: " + title + "\ndescription: " + description + "\npicture: " + picture + "\nurl: " + url + "\n]";
    }
}
