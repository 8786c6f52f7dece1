package com.melsavex.tms.shipper.MVP.FeedBack.Model;

/**
 * Write-only: title and content are set by the view and read only when the body is serialized.
 */
public class FeedBackRequest {
    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
