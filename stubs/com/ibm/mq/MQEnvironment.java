// Stand-in for the com.ibm.mq client classes' MQEnvironment: the connection settings the
// callers set (a queue manager can't run here, see MQQueueManager).
package com.ibm.mq;

import java.util.Hashtable;

/**
 * These settings are only stored here; the real client connects to the queue manager with them.
 */
public class MQEnvironment {
	public static String hostname;
	public static String channel;
	public static int port;
	public static Hashtable<Object, Object> properties = new Hashtable<Object, Object>();
}
