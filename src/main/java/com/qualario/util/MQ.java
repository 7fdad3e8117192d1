/*
 * Puts the contents of one or more files as messages on a queue through the IBM MQ client. For
 * each file, it sets the client's static connection settings from ReadPropertyFiles, connects to a
 * fixed queue manager, opens the queue named by replyQueueName and puts the file bytes. The
 * connection is dropped after each file.
 */
package com.qualario.util;

import com.qualario.aft.exception.AFTException;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MQ {
	private static Logger log = LoggerFactory.getLogger(MQ.class);
	/* Upload DCR/DCP to MQ */
	public void loadMQ(String queueFilePath) throws AFTException {
		// Despite its name, the argument holds paths separated by newlines, and each line is one
		// file to send.
		String[] path = queueFilePath.split("\n");
		for (String dcr : path) {
			MQQueueManager mqQueueManager = null;
			try {
				// MQEnvironment fields are static, so these settings apply to every MQ connection
				// in the JVM and are set again on each pass. The port property must parse as an
				// int.
				MQEnvironment.hostname = ReadPropertyFiles.getInstance().getProperty("MQHostName");
				MQEnvironment.channel = ReadPropertyFiles.getInstance().getProperty("channel");
				MQEnvironment.properties.put("transport", "MQSeries");
				MQEnvironment.port = Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("port"));
				String replyQ = ReadPropertyFiles.getInstance().getProperty("replyQueueName");

				mqQueueManager = new MQQueueManager("RHSHRT1");
				// Create message ...
				MQMessage mqMessage = new MQMessage();
				mqMessage.format = "        ";
				// ... to Queue, opened with input-as-default and output options
				MQQueue queue = mqQueueManager.accessQueue(replyQ,
						17,
						null, null, null);
				MQPutMessageOptions pmo = new MQPutMessageOptions(); // accept
																		// the
																		// defaults;
																		// same
																		// as MQPMO_DEFAULT

				// ... with payload
				mqMessage.write(FileUtils.readFileToByteArray(new File(dcr)));
				// The reply-to queue is the same queue the message is put on.
				mqMessage.replyToQueueName = replyQ;
				queue.put(mqMessage, pmo);
				log.info(dcr + " uploaded successfully");
			} catch (Exception e) {
				log.error("Exception occured while uploading the DCR: "+e.getMessage());
				// The first failure stops the loop. Files sent before it stay on the queue, and
				// files after it are not sent.
				throw new AFTException(e);
			} finally {
				try {
					// If the queue manager constructor failed, this is null and there is nothing to
					// disconnect.
					if (mqQueueManager != null)
						mqQueueManager.disconnect();
				} catch (Exception e) {
					log.error("Exception occured while uploading the DCR: "+e.getMessage());
					throw new AFTException(e);
				}
			}
		}
	}
}
