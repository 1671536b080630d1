/* Stand-in for the Facebook SDK's ShareLinkContent; see com.facebook.FacebookCallback. */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Builder values are stored but cannot be read back; the SDK class has getters such as
 * getContentTitle and getContentUrl.
 */
public final class ShareLinkContent {
    private final String contentTitle;
    private final Uri imageUrl;
    private final Uri contentUrl;

    private ShareLinkContent(Builder builder) {
        contentTitle = builder.contentTitle;
        imageUrl = builder.imageUrl;
        contentUrl = builder.contentUrl;
    }

    public static final class Builder {
        private String contentTitle;
        private Uri imageUrl;
        private Uri contentUrl;

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
