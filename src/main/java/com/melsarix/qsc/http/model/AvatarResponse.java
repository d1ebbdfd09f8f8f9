package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the avatar upload: the new avatar and its thumbnail.
 */
public class AvatarResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public String avatar;

        @SerializedName("avatar_thumb")
        public String avatarThumb;
    }
}
