package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

/** The name the post editor and the tag screens give an ImageTag. */
public class TipInfoModel extends ImageTag {
}
