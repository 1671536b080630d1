/*
 * Parcelable wrapper around a place's JSON object. The accessors read fields on demand with the
 * org.json opt methods, so missing keys don't throw, and parcelling writes the whole object as
 * JSON text and parses it back.
 */
package com.facebook.net.places.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

/**
 * 具体位置的信息
 */
public class Place implements Parcelable {
    private static final String TAG = "Place";
    private JSONObject json ;
    public Place(JSONObject json) {
        this.json = json;
    }
    public JSONObject getJson() {
        return json;
    }
    public String getString(String name){
        return json.optString(name);
    }

    public LatLng getLocation(){
        JSONObject location = json.optJSONObject("location");
        // Returns null unless a location object holds both latitude and longitude keys, and a
        // present but non-numeric value comes back from optDouble as NaN.
        if(location != null && location.has("latitude") && location.has("longitude")){
            double lat = location.optDouble("latitude");
            double lng = location.optDouble("longitude");
            return new LatLng(lat,lng);
        }else{
            return null;
        }
    }
    public String getCoverUrl(){
        JSONObject cover = json.optJSONObject("cover");
        if(cover != null){
            return cover.optString("source");
        }else{
            return null;
        }
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Place> CREATOR =  new Creator<Place>() {

        public Place createFromParcel(Parcel parcel) {
           try {
               String json = parcel.readString();
               return new Place(new JSONObject(json));
           }catch (Exception e){
               Log.e(TAG,"Failed to parse place",e);
               return null;
           }
        }

        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
