package com.CalleTo.CalleTo.ProtocalProcess.Model.share;

import java.io.Serializable;

/**
 * What a share sends (title, texts, picture, link) and what it reports once done: the shared
 * item and the platform (SharePlatform) and the campaign parameters of the link (UtmParams).
 */
public class ShareInfo implements Serializable {

    private String title;
    private String tabTitle;
    private String imgUrl;
    private String username;
    private String wapUrl;
    private Object miniProgramInfo;
    private SharePlatform sharePlatform;
    private UtmParams utmParams;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    /** The mini-program a WeChat share may open instead of the link (the post's share data). */
    public Object getMiniProgramInfo() {
        return miniProgramInfo;
    }

    public void setMiniProgramInfo(Object miniProgramInfo) {
        this.miniProgramInfo = miniProgramInfo;
    }

    public SharePlatform getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(SharePlatform sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public UtmParams getUtmParams() {
        return utmParams;
    }

    public void setUtmParams(UtmParams utmParams) {
        this.utmParams = utmParams;
    }

    /** The shared item (type and its id) and the platform it went to. */
    public static class SharePlatform implements Serializable {
        private String type;
        private String dealId;
        private String postId;
        private String guideId;
        private String platform;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDealId() {
            return dealId;
        }

        public void setDealId(String dealId) {
            this.dealId = dealId;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getGuideId() {
            return guideId;
        }

        public void setGuideId(String guideId) {
            this.guideId = guideId;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        /** The shared subject, for type "subject". */
        private String subjectId;

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }

    /** utm_* values of the shared link. */
    public static class UtmParams implements Serializable {
        public String type;
        public String typeId;
    }
}
