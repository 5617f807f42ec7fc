/*
 * Gson fills this response from JSON. The strings under transactionsConfirmed become a list, and
 * the transactionsInError object becomes a map from string keys to SpsBatchTransactionError
 * values.
 */
package com.sky.sps.api.downloads.batch;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SpsBatchUpdateDLResponsePayload {

    @SerializedName("transactionsConfirmed")
    private List<String> confirmedTransactions;

    @SerializedName("transactionsInError")
    private Map<String, SpsBatchTransactionError> errorTransactions;

    /**
     * Both getters return the stored field itself, so a key missing from the JSON gives null
     * rather than an empty collection.
     */
    public List<String> getConfirmedTransactions() {
        return confirmedTransactions;
    }

    public Map<String, SpsBatchTransactionError> getErrorTransactions() {
        return errorTransactions;
    }
}
