package network;

/** For requests whose reply nobody reads (e.g. analytics events): ignores the result. */
public class EmptyCallback implements RequestCallback {

    @Override
    public void onResponse(Object response, Object extra) {
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
    }
}
