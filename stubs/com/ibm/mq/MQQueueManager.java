// Stand-in for the com.ibm.mq client classes' MQQueueManager. It keeps each queue as a
// folder named after it under the folder the system property mq.dir names (default target/mq).
package com.ibm.mq;

import java.io.File;

public class MQQueueManager {
	private final File dir;

	/**
	 * The queue manager name is ignored here; the real constructor connects to that queue manager.
	 */
	public MQQueueManager(String queueManagerName) {
		dir = new File(System.getProperty("mq.dir", "target/mq"));
	}

	public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName,
			String dynamicQueueName, String alternateUserId) {
		File queueDir = new File(dir, queueName);
		queueDir.mkdirs();
		return new MQQueue(queueDir);
	}

	public void disconnect() {
	}
}
