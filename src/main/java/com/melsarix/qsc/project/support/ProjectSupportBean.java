package com.melsarix.qsc.project.support;

import com.melsarix.qsc.realm.InvestRealm;

import java.util.List;

/**
 * The "data" of projects/{uuid}/support: the project's tiers, the wallet balance and the address
 * the order is delivered to (null when the user has none).
 */
public class ProjectSupportBean {

    private List<InvestRealm> invest;

    private WalletEntity wallet;

    private AddressEntity address;

    public List<InvestRealm> getInvest() {
        return invest;
    }

    public WalletEntity getWallet() {
        return wallet;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public static class WalletEntity {
        private double balance;

        public double getBalance() {
            return balance;
        }
    }

    /**
     * The delivery address: its id and display text.
     */
    public static class AddressEntity {
        private int address_id;
        private String address;

        public int getAddress_id() {
            return address_id;
        }

        public String getAddress() {
            return address;
        }
    }
}
