package event;

import message.MessageCountEvent;

/** A new-message count as the app's event bus carries it. */
public class MessageCountEventWrapper {

    private final MessageCountEvent event;

    public MessageCountEventWrapper(MessageCountEvent event) {
        this.event = event;
    }
}
