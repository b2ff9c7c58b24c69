package com.dorbevel.util;

import java.io.PrintStream;

/**
 * Repeatedly rewrites the prompt on the console, blanking out what is typed after it
 */
public class ConsoleObfuscator extends Thread
{
	private PrintStream			out;
	private String					prompt;
	private volatile boolean	finish	= false;

	public ConsoleObfuscator(PrintStream out, String prompt)
	{
		this.out	= out;
		this.prompt	= prompt;
	}

	public void run()
	{
		int oldPriority = Thread.currentThread().getPriority();
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		
		try
		{
			while (!finish)
			{
				try
				{
					sleep(1);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return;
				}
				
				// Rechecked after sleeping so the prompt is not redrawn once finish is set.
				if (!finish)
					out.print("\r" + prompt + "           \r" + prompt);
				out.flush();
			}
		}
		
		finally
		{
			Thread.currentThread().setPriority(oldPriority);
		}
	}

	public void finishObfuscate()
	{
		finish	= true;
	}
}
