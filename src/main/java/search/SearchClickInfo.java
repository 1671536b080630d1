package search;

/** Where a clicked search result was: its index in the list, the keyword and the store. */
public class SearchClickInfo {
    private int index = -1;
    private String keyword;
    private String storeId;

    public int getIndex() {
        return index;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getStoreId() {
        return storeId;
    }
}
