package com.CalleTo.CalleTo.ProtocalProcess.api.search.bean;

/** The keywords suggested for a typed text; the reply has the hot keywords' shape. */
public class SearchKeywordsResponse extends HotKeywordsResponse {
}
