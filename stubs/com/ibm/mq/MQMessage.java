// Stand-in for the com.ibm.mq client classes' MQMessage: the payload written to it, its
// format and its reply-to queue.
package com.ibm.mq;

import java.io.ByteArrayOutputStream;

public class MQMessage {
	public String format;
	public String replyToQueueName;
	final ByteArrayOutputStream data = new ByteArrayOutputStream();

	public void write(byte[] bytes) {
		data.write(bytes, 0, bytes.length);
	}
}
