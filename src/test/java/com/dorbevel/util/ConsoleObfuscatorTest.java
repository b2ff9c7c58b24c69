package com.dorbevel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class ConsoleObfuscatorTest
{
	@Test
	public void rewritesThePromptUntilFinished() throws InterruptedException
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		ConsoleObfuscator obfuscator = new ConsoleObfuscator(new PrintStream(buffer, true), "Password: ");
		obfuscator.start();
		// Polls for at most five seconds so finishing cannot race ahead of the first write.
		for (int ii = 0; ii < 500 && buffer.size() == 0; ii++)
			Thread.sleep(10);
		obfuscator.finishObfuscate();
		obfuscator.join(5000);

		assertFalse(obfuscator.isAlive());
		// Expects a return, the prompt padded with spaces, then the prompt again.
		assertTrue(buffer.toString().startsWith("\rPassword:            \rPassword: "));
	}
}
