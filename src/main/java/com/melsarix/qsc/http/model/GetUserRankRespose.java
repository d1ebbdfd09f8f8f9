package com.melsarix.qsc.http.model;

/**
 * data.rank is the user's role in the group.
 */
public class GetUserRankRespose extends JsonBase {

    public UserRankData data;

    public static class UserRankData {
        public int rank;
    }
}
