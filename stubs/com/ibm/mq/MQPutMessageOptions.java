// Stand-in for the IBM MQ classes for Java client's MQPutMessageOptions (the defaults only).
package com.ibm.mq;

public class MQPutMessageOptions {
}
