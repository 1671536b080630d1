package model;

import java.io.Serializable;
import java.util.List;

/**
 * The COVID-19 statistics of a share card: title, cover picture, the country's totals, the
 * regions with the most cases, the user's own region, the viewer's number and the link (or QR
 * picture) to the live page.
 */
public class CoronaVirusInfo implements Serializable {

    public String title;
    public String imageUrl;
    public String androidAdjustImageUrl;
    public String androidAdjustUrl;
    public int viewNum;
    public AllStatistic allStatistics;
    public List<RegionStatistic> regionStatistics;
    public LocationStatistic locationStatistics;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAndroidAdjustImageUrl() {
        return androidAdjustImageUrl;
    }

    public String getAndroidAdjustUrl() {
        return androidAdjustUrl;
    }

    public int getViewNum() {
        return viewNum;
    }

    public AllStatistic getAllStatistics() {
        return allStatistics;
    }

    public List<RegionStatistic> getRegionStatistics() {
        return regionStatistics;
    }

    public LocationStatistic getLocationStatistics() {
        return locationStatistics;
    }

    /** The country's totals as shown (confirmed, new, deaths), as of time in timeZone. */
    public static class AllStatistic implements Serializable {
        public String time;
        public String timeZone;
        public String countryName;
        public String showCountNum;
        public String showAddNum;
        public String showDeathNum;

        public String getTime() {
            return time;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getShowCountNum() {
            return showCountNum;
        }

        public String getShowAddNum() {
            return showAddNum;
        }

        public String getShowDeathNum() {
            return showDeathNum;
        }
    }

    /** A region and its confirmed cases as shown. */
    public static class RegionStatistic implements Serializable {
        public String stateName;
        public String showCountNum;

        public String getStateName() {
            return stateName;
        }

        public String getShowCountNum() {
            return showCountNum;
        }
    }

    /** The user's own region and its confirmed cases. */
    public static class LocationStatistic implements Serializable {
        public String stateName;
        public int countNum;

        public String getStateName() {
            return stateName;
        }

        public int getCountNum() {
            return countNum;
        }
    }
}
