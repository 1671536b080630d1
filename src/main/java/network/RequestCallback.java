package network;

import com.mb.library.ui.core.internal.ProtocolListener;

/** Receives the reply or the failure of a JsonRequest. */
public interface RequestCallback extends ProtocolListener {
}
