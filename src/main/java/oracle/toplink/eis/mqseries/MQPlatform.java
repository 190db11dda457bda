package oracle.toplink.eis.mqseries;

import oracle.toplink.eis.jms.JMSPlatform;

/**
 * Platform specialized for MQSeries/JMS connections
 *
 * @see oracle.toplink.eis.jms.JMSPlatform
 */
public class MQPlatform extends JMSPlatform {
}
