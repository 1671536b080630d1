package com.CalleTo.CalleTo.ProtocalProcess.Model.link;

import java.io.Serializable;

/** A link inside the app: its scheme URL (e.g. belvonor://moonshow/main). */
public class DeepLinkModel implements Serializable {

    public String scheme;
}
