package com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue;

/** A tab of the dish grid: its name and the grid position where its items start. */
public class DishCategory {

    public String name;
    public int position;
}
