package com.melsarix.qsc.account.transaction.detail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One transaction as "data" of users/transactions/{id}. Times (updated, timeline datetime) are
 * time stamps in seconds or milliseconds. order is filled for order types (1, 2) and carries the
 * project behind it; timeline is filled for type 5 and stays empty when absent.
 */
public class TransactionDetailBean {

    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    private String icon;
    private double amount;
    private String state;
    private long updated;
    private User user;
    private Order order;
    private List<TimeLine> timeline = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public double getAmount() {
        return amount;
    }

    public String getState() {
        return state;
    }

    public long getUpdated() {
        return updated;
    }

    public User getUser() {
        return user;
    }

    public Order getOrder() {
        return order;
    }

    public List<TimeLine> getTimeline() {
        return timeline;
    }

    /**
     * The user the order belongs to.
     */
    public static class User {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * A project support order. payment_type 14 is the Sina cashier; share is the supported share in
     * percent.
     */
    public static class Order {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("trade_no")
        private String tradeNo;
        @SerializedName("payment_type")
        private int paymentType;
        private String name;
        private double share;
        private String goods;
        private String privilege;
        private String address;
        private Project project;

        public String getOrderId() {
            return orderId;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public String getName() {
            return name;
        }

        public double getShare() {
            return share;
        }

        public String getGoods() {
            return goods;
        }

        public String getPrivilege() {
            return privilege;
        }

        public String getAddress() {
            return address;
        }

        public Project getProject() {
            return project;
        }
    }

    /**
     * The project an order supports; uuid opens its detail screen.
     */
    public static class Project {
        private String uuid;
        private String name;
        private String state;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }
    }

    /**
     * One step of a type 5 transaction.
     */
    public static class TimeLine {
        private String title;
        private long datetime;

        public String getTitle() {
            return title;
        }

        public long getDatetime() {
            return datetime;
        }
    }
}
