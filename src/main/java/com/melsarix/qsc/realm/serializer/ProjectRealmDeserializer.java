/*
 * Builds a ProjectRealm from a project JSON object in which every key is optional. The first pass
 * reads each present key into a local that starts at a sentinel: -1 for numbers, null for strings,
 * dates and lists, and false for require_address. The second pass copies a local into a new
 * ProjectRealm only when it has left its sentinel or is non-empty, so absent keys leave the
 * ProjectRealm's own defaults untouched. Cover and thumbnail arrays become lists of StringRealm.
 * The invests and group_members elements are handed one by one to a separately created default
 * Gson through the two private helpers at the end.
 */
package com.melsarix.qsc.realm.serializer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.melsarix.qsc.util.DateUtils;
import com.melsarix.qsc.util.GsonFactory;
import com.melsarix.qsc.realm.GourpMemberRealm;
import com.melsarix.qsc.realm.InvestRealm;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.StringRealm;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Date;

public class ProjectRealmDeserializer implements JsonDeserializer<ProjectRealm> {
    @Override
    public ProjectRealm deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // -1 marks an absent key, so a real value of -1 from the server looks the same as a
        // missing one and is never copied.
        int stateVal = -1,
                backerCountVal = -1,
                followCountVal = -1,
                shareCountVal = -1,
                vipPeriodVal = -1,
                backMonthVal = -1;

        // These are compared to -1 exactly. A JSON total_amount of -1 or -1.0 becomes -1.0 and is
        // skipped, while -0.99 is kept.
        double totalAmountVal = -1,
                currentAmountVal = -1,
                minimumInvestVal = -1,
                sellRatioVal = -1,
                progressVal = -1;

        String uuidVal = null,
                titleVal = null,
                descriptionVal = null,
                locationVal = null,
                webUrlVal = null,
                detailUrlVal = null,
                shareUrlVal = null,
                billVal = null,
                share = null;

        Date createdAt = null,
                updatedAt = null,
                expiredAt = null;

        RealmList<StringRealm> coverVal = null,
                coverThumbVal = null;
        RealmList<InvestRealm> investVals = null;
        RealmList<GourpMemberRealm> gourpMembers = null;
        // Unlike the other locals, this has no "absent" state: it is copied unconditionally, so a
        // missing key ends up as false.
        boolean requireAddressVal = false;

        JsonObject jsonObject = (JsonObject) json;

        // has() is also true for an explicit JSON null, and getAsJsonPrimitive then throws a
        // ClassCastException because JsonNull is not a JsonPrimitive. The same holds for every
        // optional key below.
        if (jsonObject.has("bill_money")) {
            JsonPrimitive billPrimitive = jsonObject.getAsJsonPrimitive("bill_money");
            // getAsString also accepts a numeric primitive and returns its text, so bill_money may
            // arrive as either a number or a string.
            billVal = billPrimitive.getAsString();
        }

        if (jsonObject.has("share")) {
            JsonPrimitive sharePrimitive = jsonObject.getAsJsonPrimitive("share");
            share = sharePrimitive.getAsString();
        }

        if (jsonObject.has("uuid")) {
            JsonPrimitive uuidPrimitive = jsonObject.getAsJsonPrimitive("uuid");
            uuidVal = uuidPrimitive.getAsString();
        }

        if (jsonObject.has("title")) {
            JsonPrimitive titlePrimitive = jsonObject.getAsJsonPrimitive("title");
            titleVal = titlePrimitive.getAsString();
        }

        if (jsonObject.has("description")) {
            JsonPrimitive descriptionPrimitive = jsonObject.getAsJsonPrimitive("description");
            descriptionVal = descriptionPrimitive.getAsString();
        }

        if (jsonObject.has("location")) {
            JsonPrimitive locationPrimitive = jsonObject.getAsJsonPrimitive("location");
            locationVal = locationPrimitive.getAsString();
        }

        // The list is allocated even for an empty array, but the copy step only sets non-empty
        // lists, so "cover": [] behaves like a missing key.
        if (jsonObject.has("cover")) {
            JsonArray coverArray = jsonObject.getAsJsonArray("cover");
            int size = coverArray.size();

            coverVal = new RealmList<>();

            if (size > 0) {
                String coverUrl;
                StringRealm coverItem;

                for (int i = 0; i < size; i++) {
                    // An element that is an object or a nested array makes getAsString throw,
                    // which aborts the whole project.
                    coverUrl = coverArray.get(i).getAsString();

                    coverItem = new StringRealm();
                    coverItem.setValue(coverUrl);
                    coverVal.add(coverItem);
                }
            }
        }

        if (jsonObject.has("cover_thumb")) {
            JsonArray coverThumbArray = jsonObject.getAsJsonArray("cover_thumb");
            int size = coverThumbArray.size();

            coverThumbVal = new RealmList<>();

            if (size > 0) {
                String coverThumbUrl;
                StringRealm coverThumbItem;

                for (int i = 0; i < size; i++) {
                    coverThumbUrl = coverThumbArray.get(i).getAsString();

                    coverThumbItem = new StringRealm();
                    coverThumbItem.setValue(coverThumbUrl);
                    coverThumbVal.add(coverThumbItem);
                }
            }
        }

        // Timestamps arrive in seconds
        if (jsonObject.has("created_at")) {
            JsonPrimitive createdAtPrimitive = jsonObject.getAsJsonPrimitive("created_at");
            // getAsLong makes the multiplication long arithmetic, so a value such as 1500000000
            // becomes 1500000000000 milliseconds without int overflow.
            createdAt = DateUtils.toDate(createdAtPrimitive.getAsLong() * 1000);
        }

        if (jsonObject.has("updated_at")) {
            JsonPrimitive updatedAtPrimitive = jsonObject.getAsJsonPrimitive("updated_at");
            updatedAt = DateUtils.toDate(updatedAtPrimitive.getAsLong() * 1000);
        }
        if (jsonObject.has("expired_at")) {
            JsonPrimitive expiredAtPrimitive = jsonObject.getAsJsonPrimitive("expired_at");
            expiredAt = DateUtils.toDate(expiredAtPrimitive.getAsLong() * 1000);
        }

        if (jsonObject.has("state")) {
            JsonPrimitive statePrimitive = jsonObject.getAsJsonPrimitive("state");
            stateVal = statePrimitive.getAsInt();
        }

        if (jsonObject.has("total_amount")) {
            JsonPrimitive totalAmountPrimitive = jsonObject.getAsJsonPrimitive("total_amount");
            totalAmountVal = totalAmountPrimitive.getAsDouble();
        }

        if (jsonObject.has("current_amount")) {
            JsonPrimitive currentAmountPrimitive = jsonObject.getAsJsonPrimitive("current_amount");
            currentAmountVal = currentAmountPrimitive.getAsDouble();
        }

        if (jsonObject.has("backer_count")) {
            JsonPrimitive backerCountPrimitive = jsonObject.getAsJsonPrimitive("backer_count");
            backerCountVal = backerCountPrimitive.getAsInt();
        }

        if (jsonObject.has("follow_count")) {
            JsonPrimitive followCountPrimitive = jsonObject.getAsJsonPrimitive("follow_count");
            followCountVal = followCountPrimitive.getAsInt();
        }

        if (jsonObject.has("share_count")) {
            JsonPrimitive shareCountPrimitive = jsonObject.getAsJsonPrimitive("share_count");
            shareCountVal = shareCountPrimitive.getAsInt();
        }

        if (jsonObject.has("web_url")) {
            JsonPrimitive webUrlPrimitive = jsonObject.getAsJsonPrimitive("web_url");
            webUrlVal = webUrlPrimitive.getAsString();
        }

        if (jsonObject.has("detail_url")) {
            JsonPrimitive detailUrlPrimitive = jsonObject.getAsJsonPrimitive("detail_url");
            detailUrlVal = detailUrlPrimitive.getAsString();
        }

        if (jsonObject.has("share_url")) {
            JsonPrimitive shareUrlPrimitive = jsonObject.getAsJsonPrimitive("share_url");
            shareUrlVal = shareUrlPrimitive.getAsString();
        }

        if (jsonObject.has("require_address")) {
            JsonPrimitive requireAddressPrimitive = jsonObject.getAsJsonPrimitive("require_address");
            requireAddressVal = requireAddressPrimitive.getAsBoolean();
        }

        if (jsonObject.has("back_month")) {
            JsonPrimitive backMonthPrimitive = jsonObject.getAsJsonPrimitive("back_month");
            backMonthVal = backMonthPrimitive.getAsInt();
        }

        if (jsonObject.has("minimum_invest")) {
            JsonPrimitive minimumInvestPrimitive = jsonObject.getAsJsonPrimitive("minimum_invest");
            minimumInvestVal = minimumInvestPrimitive.getAsDouble();
        }

        if (jsonObject.has("sell_ratio")) {
            JsonPrimitive sellRatioPrimitive = jsonObject.getAsJsonPrimitive("sell_ratio");
            sellRatioVal = sellRatioPrimitive.getAsDouble();
        }

        if (jsonObject.has("progress")) {
            JsonPrimitive progressPrimitive = jsonObject.getAsJsonPrimitive("progress");
            progressVal = progressPrimitive.getAsDouble();
        }

        if (jsonObject.has("vip_period")) {
            JsonPrimitive vipPeriodPrimitive = jsonObject.getAsJsonPrimitive("vip_period");
            vipPeriodVal = vipPeriodPrimitive.getAsInt();
        }

        if (jsonObject.has("invests")) {
            JsonArray investArray = jsonObject.getAsJsonArray("invests");
            int size = investArray.size();

            investVals = new RealmList<>();

            if (size > 0) {
                // A fresh Gson from GsonFactory is used instead of the passed context, so invest
                // elements are parsed with that Gson's own adapters. It is created once per array
                // and shared by all its elements.
                Gson gson = GsonFactory.createDefaultGson();
                for (int i = 0; i < size; i++) {
                    // This calls the private two-argument overload, not the interface method, so
                    // there is no recursion.
                    investVals.add(deserialize(investArray.get(i), gson));
                }
            }
        }

        if (jsonObject.has("group_members")) {
            JsonArray groupMemberArray = jsonObject.getAsJsonArray("group_members");
            int size = groupMemberArray.size();

            gourpMembers = new RealmList<>();

            if (size > 0) {
                // Group members get their own Gson instance, created the same way as the one for
                // invests.
                Gson gson = GsonFactory.createDefaultGson();
                for (int i = 0; i < size; i++) {
                    gourpMembers.add(deserializeMem(groupMemberArray.get(i), gson));
                }
            }
        }

        // Second pass: each value is applied only if the first pass found it.
        ProjectRealm projectRealm = new ProjectRealm();
        // TextUtils.isEmpty treats null and "" alike, so an empty string in the JSON is dropped
        // just like a missing key.
        if (!TextUtils.isEmpty(billVal)) {
            projectRealm.setBillMoney(billVal);
        }
        if (!TextUtils.isEmpty(share)) {
            projectRealm.setShare(share);
        }
        if (!TextUtils.isEmpty(uuidVal)) {
            projectRealm.setUuid(uuidVal);
        }

        if (!TextUtils.isEmpty(titleVal)) {
            projectRealm.setTitle(titleVal);
        }

        if (!TextUtils.isEmpty(descriptionVal)) {
            projectRealm.setDescription(descriptionVal);
        }

        if (!TextUtils.isEmpty(locationVal)) {
            projectRealm.setLocation(locationVal);
        }

        // An empty list is skipped here as well, so the ProjectRealm keeps whatever cover it had
        // at construction.
        if (coverVal != null && !coverVal.isEmpty()) {
            projectRealm.setCover(coverVal);
        }

        if (coverThumbVal != null && !coverThumbVal.isEmpty()) {
            projectRealm.setCoverThumb(coverThumbVal);
        }

        if (createdAt != null) {
            projectRealm.setCreatedAt(createdAt);
        }
        if (updatedAt != null) {
            projectRealm.setUpdatedAt(updatedAt);
        }
        if (expiredAt != null) {
            projectRealm.setExpiredAt(expiredAt);
        }

        // The sentinel check means a state of -1 from the server is never stored.
        if (stateVal != -1) {
            projectRealm.setState(stateVal);
        }

        if (totalAmountVal != -1) {
            projectRealm.setTotalAmount(totalAmountVal);
        }

        if (currentAmountVal != -1) {
            projectRealm.setCurrentAmount(currentAmountVal);
        }

        if (backerCountVal != -1) {
            projectRealm.setBackerCount(backerCountVal);
        }

        if (followCountVal != -1) {
            projectRealm.setFollowCount(followCountVal);
        }

        if (shareCountVal != -1) {
            projectRealm.setShareCount(shareCountVal);
        }

        if (!TextUtils.isEmpty(webUrlVal)) {
            projectRealm.setWebUrl(webUrlVal);
        }

        if (!TextUtils.isEmpty(detailUrlVal)) {
            projectRealm.setDetailUrl(detailUrlVal);
        }

        if (!TextUtils.isEmpty(shareUrlVal)) {
            projectRealm.setShareUrl(shareUrlVal);
        }

        // This is set even when the key was absent, which stores false.
        projectRealm.setRequireAddress(requireAddressVal);

        if (backMonthVal != -1) {
            projectRealm.setBackMonth(backMonthVal);
        }

        if (minimumInvestVal != -1) {
            projectRealm.setMinimumInvest(minimumInvestVal);
        }

        if (sellRatioVal != -1) {
            projectRealm.setSellRatio(sellRatioVal);
        }

        if (progressVal != -1) {
            projectRealm.setProgress(progressVal);
        }

        if (vipPeriodVal != -1) {
            projectRealm.setVipPeriod(vipPeriodVal);
        }

        // The list is set only when at least one invest was parsed.
        if (investVals != null && !investVals.isEmpty()) {
            projectRealm.setInvests(investVals);
        }

        if (gourpMembers != null && !gourpMembers.isEmpty()) {
            projectRealm.setGroupMembers(gourpMembers);
        }

        return projectRealm;
    }

    /**
     * Maps one invest element to an InvestRealm using the given Gson. It is named like the
     * interface method but differs in its parameters.
     */
    private InvestRealm deserialize(JsonElement jsonElement, Gson gson) {
        return gson.fromJson(jsonElement, InvestRealm.class);
    }

    /**
     * Maps one group_members element to a GourpMemberRealm in the same way as the invest helper.
     */
    private GourpMemberRealm deserializeMem(JsonElement jsonElement, Gson gson) {
        return gson.fromJson(jsonElement, GourpMemberRealm.class);
    }
}
