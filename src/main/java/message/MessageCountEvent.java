package message;

/** The number of new messages of the user, for the screens that show a message badge. */
public class MessageCountEvent {

    private int newMessageCount;

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }
}
