/*
 * Repeats an organization inquiry by passing the stored token response back to onTokenReceived.
 */
package ir.draritra.paymentmodule.Screen.Main;

final class RetryRunnable implements Runnable {
    final StatusCallbackImpl task;

    public RetryRunnable(StatusCallbackImpl task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.onTokenReceived(task.tokenResult);
    }
}
