package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * data holds the user's cards and the url of the bankcard (binding) page.
 */
public class BankcardResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public String url;
        public List<CardEntity> list;
    }

    public static class CardEntity {
        @SerializedName("card_id")
        public String cardId;
        public String code;
        public String name;
        public String logo;
        @SerializedName("bg_logo")
        public String bgLogo;
        public String number;
        public String holder;
    }
}
