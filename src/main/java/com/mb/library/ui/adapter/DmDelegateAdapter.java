package com.mb.library.ui.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.mb.library.log.AppLog;

import java.util.List;

/** The vlayout adapter of a page's sections, named after the page in the debug log. */
public class DmDelegateAdapter extends DelegateAdapter {

    private final String name;

    public DmDelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType, String name) {
        super(layoutManager, hasConsistItemType);
        this.name = name;
    }

    @Override
    public void setAdapters(List<Adapter> adapters) {
        super.setAdapters(adapters);
        AppLog.debug(name, "sections: " + (adapters == null ? 0 : adapters.size()));
    }
}
