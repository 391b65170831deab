/*
 * Refreshes a ViewController. It stops the view unless the controller is closed, clears the
 * listener on the view's controller, and then calls the callback's refresh if a callback is set.
 */
package d.c.a.B.refresh;

public final class ControllerRefreshTask implements Runnable {

	public final ViewController controller;

	public ControllerRefreshTask(ViewController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (!ViewController.isClosed(this.controller)) {
			ViewController.getView(this.controller).stop(true);
		}

		// The listener is cleared even for a closed controller, before refresh runs.
		ViewController.getView(this.controller).controller.setListener(null);
		if (ViewController.getCallback(this.controller) != null) {
			ViewController.getCallback(this.controller).refresh();
		}

	}
}
