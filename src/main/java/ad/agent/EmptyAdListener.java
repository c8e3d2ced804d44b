/*
 * Implements every AdStateListener callback as a no-op, for callers that must pass a listener.
 */
package ad.agent;

public class EmptyAdListener implements AdStateListener {
    @Override
    public void onLoaded(boolean success) {

    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onUsed() {

    }

    @Override
    public void onClosed() {

    }
}
