package com.CalleTo.CalleTo.ProtocalProcess.Model.promotion;

import java.io.Serializable;

/** An in-app link: scheme ("belvonor://host/path?..." or a web address), its type and web fallback. */
public class DeepLinkModel implements Serializable {
    public String scheme;
    public String schemeType;
    public String schemeUrl;
}
