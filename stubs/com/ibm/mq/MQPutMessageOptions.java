// Stand-in for the com.ibm.mq client classes' MQPutMessageOptions (the defaults only).
package com.ibm.mq;

/**
 * No options here, unlike the real class, which carries put options.
 */
public class MQPutMessageOptions {
}
