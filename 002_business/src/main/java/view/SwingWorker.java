package view;

/**
 * Runs construct() in a thread of its own, so that a long task leaves the window free.
 */
public abstract class SwingWorker
{
	private Thread objThread = null;

	public abstract Object construct();

	public SwingWorker()
	{
		objThread = new Thread(new Runnable()
		{
			public void run()
			{
				construct();
			}
		});
	}

	public void start()
	{
		objThread.start();
	}

	public void interrupt()
	{
		objThread.interrupt();
	}
}
