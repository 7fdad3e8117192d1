/*
 * Tests MQ.loadMQ against a queue kept as a folder. queue() points the system property "mq.dir" at
 * a fresh folder and returns the subfolder named by the replyQueueName property. loadMQ takes
 * paths separated by line breaks and is expected to put one message file per path, holding a
 * "MTQA.REPLY" line and then the file's content.
 */
package com.qualario.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.qualario.aft.exception.AFTException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MQTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File queue() throws Exception {
		File dir = tmp.newFolder("mq");
		// A system property is global to the JVM, so this setting stays after the test ends.
		System.setProperty("mq.dir", dir.getPath());
		return new File(dir, ReadPropertyFiles.getInstance().getProperty("replyQueueName"));
	}

	@Test
	public void loadMQPutsEachFileAsOneMessage() throws Exception {
		File queue = queue();
		File a = tmp.newFile("a.dcr"), b = tmp.newFile("b.dcr");
		Files.writeString(a.toPath(), "LOT1,WAFER1\n");
		Files.writeString(b.toPath(), "LOT2,WAFER2\n");
		new MQ().loadMQ(a.getPath() + "\n" + b.getPath());
		File[] messages = queue.listFiles();
		// File sorts by path, so the test expects message names to sort in the order the files
		// were put.
		Arrays.sort(messages);
		assertEquals(2, messages.length);
		assertArrayEquals("MTQA.REPLY\nLOT1,WAFER1\n".getBytes(), Files.readAllBytes(messages[0].toPath()));
		assertArrayEquals("MTQA.REPLY\nLOT2,WAFER2\n".getBytes(), Files.readAllBytes(messages[1].toPath()));
	}

	@Test
	public void loadMQOfMissingFileThrowsAndPutsNothing() throws Exception {
		File queue = queue();
		try {
			new MQ().loadMQ(new File(tmp.getRoot(), "missing.dcr").getPath());
			fail();
		} catch (AFTException e) {
			// A failed load must leave no message behind, not even for files read before the
			// failure.
			assertEquals(0, queue.list().length);
		}
	}
}
