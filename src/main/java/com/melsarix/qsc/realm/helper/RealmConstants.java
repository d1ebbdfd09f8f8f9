/*
 * Gathers Realm field-name constants and static query helpers for the app's stored models. Each
 * model has a Columns interface holding field names, implemented by a class of lookups that use
 * those names in realm.where(...) queries. The account is treated as a single stored row with id
 * 0, and most Account helpers start from getAccount and return null, false or true when it is
 * absent. Region helpers walk parent ids upward to build a full address prefix.
 */
package com.melsarix.qsc.realm.helper;

import android.text.TextUtils;

import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.AddressRealm;
import com.melsarix.qsc.realm.BankcardRealm;
import com.melsarix.qsc.realm.BonusRealm;
import com.melsarix.qsc.realm.CertifyRealm;
import com.melsarix.qsc.realm.ImUserRealm;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.RegionRealm;
import com.melsarix.qsc.realm.StringRealm;
import com.melsarix.qsc.realm.SuperviseRealm;
import com.melsarix.qsc.realm.TokenRealm;
import com.melsarix.qsc.realm.TransactionRealm;
import com.melsarix.qsc.realm.UserRealm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RealmConstants
 */
public final class RealmConstants {

    /**
     * Field names used in query strings, so they must match the model field names exactly or Realm
     * rejects the query.
     */
    public interface TokenColumns {
        public static final String ID = "id";
    }

    public static class Token implements TokenColumns {

        /**
         * Returns the token with id 0 or null, matching TokenRealm's default primary key.
         */
        public static TokenRealm getToken(Realm realm) {
            return realm.where(TokenRealm.class)
                    .equalTo(ID, 0)
                    .findFirst();
        }
    }

    public interface UserColumns {
        public static final String OBJECTID = "objectId";
        public static final String NICKNAME_LETTER = "nicknameLetter";
    }

    public interface AccountColumns {
        public static final String ID = "id";
    }

    public static class Account implements AccountColumns {

        /**
         * Every account lookup below relies on this, so an account stored with an id other than 0
         * reads as "no account".
         */
        public static AccountRealm getAccount(Realm realm) {
            return realm.where(AccountRealm.class)
                    .equalTo(ID, 0)
                    .findFirst();
        }

        /**
         * Unlike getAccount, this takes the first AccountRealm row with no id filter, and gives 0
         * when there is none.
         */
        public static double getBalance(Realm realm) {
            AccountRealm accountRealm = realm.where(AccountRealm.class)
                    .findFirst();
            if (accountRealm != null) {
                return accountRealm.getBalance();
            }
            return 0;
        }

        /**
         * Returns true when there is no account or no token, otherwise the token's invalid flag.
         */
        public static boolean needLogin(Realm realm) {
            AccountRealm accountRealm = getAccount(realm);
            if (accountRealm != null) {
                TokenRealm tokenRealm = accountRealm.getToken();
                if (tokenRealm != null) {
                    return tokenRealm.isInvalid();
                }
            }
            return true;
        }

        /**
         * True unless both realName and certNo are non-empty. For example, realName "Li" with
         * certNo "" gives true, and a missing account or certify record also gives true.
         */
        public static boolean needCertify(Realm realm) {
            AccountRealm accountRealm = getAccount(realm);
            if (accountRealm != null) {
                CertifyRealm certifyRealm = accountRealm.getCertify();
                if (certifyRealm != null) {
                    String realName = certifyRealm.getRealName();
                    String certNo = certifyRealm.getCertNo();
                    return !(!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(certNo));
                }
            }
            return true;
        }

        /**
         * Scans addresses in list order and returns the first one marked default, or null when no
         * account exists or none is marked.
         */
        public static AddressRealm getDefaultAddress(Realm realm) {
            AccountRealm accountRealm = getAccount(realm);
            if (accountRealm != null) {
                for (AddressRealm addressRealm :
                        accountRealm.getAddresses()) {
                    if (addressRealm.isDefault()) {
                        return addressRealm;
                    }
                }
            }
            return null;
        }

        public static boolean hasPassword(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null && account.isPassword();
        }

        public static boolean hasBankcard(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null && account.getBankcard() != null;
        }

        public static BankcardRealm getBankcard(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null ? account.getBankcard() : null;
        }

        public static UserRealm getUser(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null ? account.getUser() : null;
        }

        /**
         * Returns null rather than an empty list when there is no account, so callers must check
         * for null.
         */
        public static RealmList<AddressRealm> getAddresses(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null ? account.getAddresses() : null;
        }

        /**
         * Linear scan over the account's own address list, not a query over all AddressRealm rows.
         * It returns null for a missing account, an empty list or an unmatched id.
         */
        public static AddressRealm getAddressById(Realm realm, int id) {
            RealmList<AddressRealm> addresses = getAddresses(realm);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            for (AddressRealm address: addresses) {
                if (address.getId() == id) {
                    return address;
                }
            }
            return null;
        }

        public static String getDisplayAddress(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null ? account.getDisplayAddress() : null;
        }

        /**
         * Returns null when the account or its token is absent, and may also return a null string
         * stored on the token.
         */
        public static String getAccessToken(Realm realm) {
            AccountRealm account = getAccount(realm);
            if (account != null) {
                final TokenRealm token = account.getToken();
                return token != null ? token.getAccessToken() : null;
            }
            return null;
        }

        public static RealmList<BonusRealm> getBonus(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null ? account.getBonus() : null;
        }

        public static RealmList<TransactionRealm> getTransactions(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null? account.getTransactions(): null;
        }

        public static RealmList<SuperviseRealm> getSupervises(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null? account.getSupervises(): null;
        }

        public static boolean isVip(Realm realm) {
            AccountRealm account = getAccount(realm);
            return account != null? account.isVip(): false;
        }
    }

    public interface AddressColumns {
        public static final String ID = "id";
        public static final String ID_ALIAS = "address_id";
        public static final String PROVINCE_ID = "province_id";
        public static final String CITY_ID = "city_id";
        public static final String AREA_ID = "area_id";
        public static final String REGION = "region";
        public static final String ADDRESS = "address";
        public static final String RECIPIENT = "recipient";
        public static final String ZIP = "zip";
        public static final String PHONE = "phone";
        public static final String IS_DEFAULT = "is_default";
    }

    public static class Address implements AddressColumns {

        /**
         * Queries every AddressRealm row in the Realm, not only the account's list, sorted by id
         * ascending.
         */
        public static RealmResults<AddressRealm> getAddresses(Realm realm) {
            return realm.where(AddressRealm.class)
                    .findAllSorted(ID);
        }

        public static AddressRealm getAddressesById(Realm realm, int addressId) {
            return realm.where(AddressRealm.class)
                    .equalTo(ID, addressId)
                    .findFirst();
        }

        /**
         * The address must have a non-null region, because getFullRegionString reads its type
         * straight away. The region prefix and the street text are joined with no separator.
         */
        public static String getDisplayAddress(Realm realm, AddressRealm addressRealm) {
            String address = addressRealm.getAddress();
            RegionRealm regionRealm = addressRealm.getRegion();
            return Region.getFullRegionString(realm, regionRealm) + address;
        }

        /**
         * Uses count, so it works without loading the object.
         */
        public static boolean isAddressExist(Realm realm, int addressId) {
            return realm.where(AddressRealm.class)
                    .equalTo(ID, addressId)
                    .count() > 0;
        }
    }

    public interface BannerColumns {
        public static final String URL = "url";
    }

    public interface BonusColumns {
        public static final String ID = "id";
    }

    public interface CategoryColumns {
        public static final String NAME = "name";
        public static final String CATEGORY_ID = "categoryId";
    }

    public interface ImUserColumns {
        public static final String UUID = "uuid";
    }

    public static class ImUser implements ImUserColumns {

        public static ImUserRealm getUserById(Realm realm, String uuid) {
            return realm.where(ImUserRealm.class)
                    .equalTo(UUID, uuid)
                    .findFirst();
        }
    }

    public interface RegionColumns {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String SUB_REGIONS = "sub_regions";
    }

    /**
     * Region types form a hierarchy: 0 province, 1 city and 2 area. Each city or area points at
     * its parent through getParentId.
     */
    public static class Region implements RegionColumns {
        public static final int REGION_TYPE_PROVINCE = 0;
        public static final int REGION_TYPE_CITY = 1;
        public static final int REGION_TYPE_AREA = 2;
        public static final int REGION_PROVINCE_EMPTY = 0;
        public static final int REGION_CITY_EMPTY = 0;
        public static final int REGION_AREA_EMPTY = 0;

        public static boolean hasRegions(Realm realm) {
            return realm.where(RegionRealm.class).count() > 0;
        }

        /**
         * Returns the regions of one level, sorted by id.
         */
        public static RealmResults<RegionRealm> getRegions(Realm realm, int type) {
            return realm.where(RegionRealm.class)
                    .equalTo(TYPE, type)
                    .findAllSorted(ID);
        }

        public static RegionRealm lookupRegionById(Realm realm, int regionId) {
            return realm.where(RegionRealm.class)
                    .equalTo(ID, regionId)
                    .findFirst();
        }

        /**
         * Builds "province+city+area" by looking up parents. For a city, the region looked up
         * through parentId and held in cityRegion is its province. For an area it climbs twice. A
         * parent id with no stored row makes the lookup return null, and the next call on it
         * throws. A type outside 0 to 2 leaves every name null and yields "".
         */
        public static String getFullRegionString(Realm realm, RegionRealm regionRealm) {
            String provinceName = null;
            String cityName = null;
            String areaName = null;
            RegionRealm provinceRegion;
            RegionRealm cityRegion;
            switch (regionRealm.getType()) {
                case REGION_TYPE_PROVINCE:
                    provinceName = regionRealm.getName();
                    cityName = null;
                    areaName = null;
                    break;
                case REGION_TYPE_CITY:
                    cityRegion = lookupRegionById(realm, regionRealm.getParentId());
                    // The province name is dropped when its id is in the isSpecialProvince set,
                    // leaving city first.
                    provinceName = !isSpecialProvince(cityRegion.getId())? cityRegion.getName(): null;
                    cityName = regionRealm.getName();
                    areaName = null;
                    break;
                case REGION_TYPE_AREA:
                    cityRegion = lookupRegionById(realm, regionRealm.getParentId());
                    provinceRegion = lookupRegionById(realm, cityRegion.getParentId());
                    provinceName = !isSpecialProvince(provinceRegion.getId())? provinceRegion.getName(): null;
                    cityName = cityRegion.getName();
                    areaName = regionRealm.getName();
                    break;
            }
            // Parts are appended only when non-empty and with no separator. For example, province
            // "A", city "B" and area "C" give "ABC", and a special province gives "BC".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(provinceName)) {
                builder.append(provinceName);
            }
            if (!TextUtils.isEmpty(cityName)) {
                builder.append(cityName);
            }
            if (!TextUtils.isEmpty(areaName)) {
                builder.append(areaName);
            }
            return builder.toString();
        }

        /**
         * Receives the province's own id, never the child's.
         */
        public static boolean isSpecialProvince(int regionId) {
            // 这些省级地区在完整地址中不显示省名
            return regionId == 20 || regionId == 38 || regionId == 2265
                    || regionId == 813;
        }
    }

    public static class Bonus implements BonusColumns {

    }

    public static class Banner implements BannerColumns {

    }

    public static class Category implements CategoryColumns{

    }

    public interface SuperviseColumns {
        public static final String UUID = "uuid";
    }

    public static class Supervise implements SuperviseColumns {
        public static SuperviseRealm getSuperviseByUuid(Realm realm, String uuid) {
            return realm.where(SuperviseRealm.class)
                    .equalTo(UUID, uuid)
                    .findFirst();
        }
    }

    public interface SuperviseDetailColumns {
        public static final String ID = "id";
    }

    public static class SuperviseDetail implements SuperviseDetailColumns {
    }

    public interface ProjectColumns {
        public static final String UUID = "uuid";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String INVESTS = "invests";
        public static final String SHARE = "share";
        public static final String SHARE_COUNT = "share_count";
        public static final String PROGRESS = "progress";
        public static final String SELL_RATIO = "sell_ratio";
        public static final String BACKER_COUNT = "backer_count";
        public static final String CURRENT_AMOUNT = "current_amount";
        public static final String TOTAL_AMOUNT = "total_amount";
        public static final String FOLLOW_COUNT = "follow_count";
        public static final String CREATED_AT = "created_at";
        public static final String UPDATED_AT = "updated_at";
        public static final String SHARE_URL = "share_url";
        public static final String WEB_URL = "web_url";
        public static final String DETAIL_URL = "detail_url";
        public static final String EXPIRED_AT = "expired_at";
        public static final String VIP_PERIOD = "vip_period";
        public static final String LOCATION = "location";
        public static final String MINIMUM_INVEST = "minimum_invest";
        public static final String BACK_MONTH = "back_month";
        public static final String STATE = "state";
        public static final String ORDER_ID = "orderId";
        public static final String REQUIRE_ADDRESS = "require_address";
        public static final String GROUP_MEMBERS = "group_members";
        public static final String BILL_MONEY = "bill_money";
        public static final String PHONE = "phone";
        public static final String COVER = "cover";
        public static final String COVER_THUMB = "cover_thumb";

    }

    public static class Project implements ProjectColumns {

        /**
         * Returns the value of the first cover, or null when the list is null or empty.
         */
        public static String getFirstImage(ProjectRealm project) {
            RealmList<StringRealm> coversRealm = project.getCover();
            return coversRealm != null && !coversRealm.isEmpty()?
                    coversRealm.get(0).getValue(): null;
        }

        public static String getFirstThumbImage(ProjectRealm project) {
            RealmList<StringRealm> coversRealm = project.getCoverThumb();
            return coversRealm != null && !coversRealm.isEmpty()?
                    coversRealm.get(0).getValue(): null;
        }

        /**
         * Copies cover values in order into a new list. It iterates the cover list directly, so
         * that list must be non-null.
         */
        public static List<String> getCovers(ProjectRealm project) {
            List<String> covers = new ArrayList<String>();
            final RealmList<StringRealm> covers_realm = project.getCover();
            for (StringRealm str_realm :
                    covers_realm) {
                covers.add(str_realm.getValue());
            }
            return covers;
        }

        /**
         * Returns the first project with this uuid, or null.
         */
        public static ProjectRealm getProjectByUuid(Realm realm, String uuid) {
            return realm.where(ProjectRealm.class)
                    .equalTo(UUID, uuid)
                    .findFirst();
        }
    }

    public interface TransactionColumns {
        public static final String TYPE = "type";
        public static final String TRANSACTION_ID = "transactionId";
    }

    public static class Transaction implements TransactionColumns {

    }

}
