package com.draleren.expressnews.push.common;

/** A JPush custom message as MyReceiver reads it from the broadcast's extras. */
public class PushMessage {
    public String title;
    public String message;
    public String badge;
    public String scheme;
    public boolean ring;
    public boolean vibrate;
    public String image;
    private String impressionResource;

    public String getImpressionResource() {
        return impressionResource;
    }

    public void setImpressionResource(String impressionResource) {
        this.impressionResource = impressionResource;
    }
}
