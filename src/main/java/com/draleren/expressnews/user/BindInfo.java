package com.draleren.expressnews.user;

import java.io.Serializable;

/** A third-party sign-in to bind to the user's account: its platform, id and nickname there. */
public class BindInfo implements Serializable {
    public String mType;
    public String mId;
    public String mNickname;
}
