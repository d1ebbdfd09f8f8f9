/*
 * Order record returned in data, with a nested project that has its own timeline entries; most
 * fields already use the snake_case JSON names, so Gson maps them without annotations.
 */
package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectSupportOrderResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public String name;
        public String order_id;
        public String address;
        public int quantity;
        public String created;
        /**
         * Declared as Object, so Gson accepts whatever JSON type arrives here, string, number,
         * object or null, without a type mismatch.
         */
        public Object trade_no;
        public double amount;
        public String comment;
        public int payment_type;
        public boolean processed;
        public ProjectEntity project;

        /**
         * Unlike its neighbours this field is camelCase in Java, so the annotation is what binds
         * it to the JSON key use_balance.
         */
        @SerializedName("use_balance")
        public boolean useBalance;

        public static class ProjectEntity {
            public String name;
            public String uuid;
            public String state;
            public List<TimeLineEntity> time_line;

            public static class TimeLineEntity {
                public String name;
                public String created;
            }
        }
    }
}
