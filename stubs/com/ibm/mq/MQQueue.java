// Stand-in for the com.ibm.mq client classes' MQQueue: put writes each message as one file
// in the queue's folder, numbered one past the highest there, the first line its reply-to
// queue, the rest its payload.
package com.ibm.mq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MQQueue {
	private final File dir;

	MQQueue(File dir) {
		this.dir = dir;
	}

	/**
	 * The options are ignored here, and the message goes to a numbered file instead of the queue.
	 */
	public synchronized void put(MQMessage message, MQPutMessageOptions options) throws IOException {
		int last = 0;
		for (String name : dir.list((d, n) -> n.matches("\\d+\\.msg"))) {
			last = Math.max(last, Integer.parseInt(name.substring(0, name.indexOf('.'))));
		}
		File file = new File(dir, String.format("%06d.msg", last + 1));
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write((message.replyToQueueName + "\n").getBytes("UTF-8"));
			message.data.writeTo(out);
		}
	}
}
