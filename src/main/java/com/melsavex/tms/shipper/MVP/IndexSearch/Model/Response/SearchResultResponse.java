/*
 * Wraps the search reply; a null or empty companyInfos list is reported to the user as no matching
 * record.
 */
package com.melsavex.tms.shipper.MVP.IndexSearch.Model.Response;

import java.util.List;

public class SearchResultResponse {
    private List<SearchResult> companyInfos;

    public List<SearchResult> getCompanyInfos() {
        return companyInfos;
    }
}
