package com.CalleTo.CalleTo.ProtocalProcess.Model.tag;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.HotTopic;

/** A hot tag: the same keyword, pictures and scheme as a hot topic, under the tag lists' name. */
public class HotTag extends HotTopic {
}
