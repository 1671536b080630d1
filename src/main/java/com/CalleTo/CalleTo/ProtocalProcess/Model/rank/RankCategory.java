package com.CalleTo.CalleTo.ProtocalProcess.Model.rank;

import java.io.Serializable;

/** A tab of the deal charts: its name and the path its chart is asked for by. */
public class RankCategory implements Serializable {
    public String categoryName;
    public String categoryPath;
}
