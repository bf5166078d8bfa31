/*
 * Fills the handler's posting with requests to a loopback socket that takes connections into its
 * backlog but never answers, publishing more severe records than 20 per processor, and checks each
 * publish call returns without throwing.
 */
package za.co.sb.core.client.logging.handler;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

class AWSErrorHandlerTest {

  /** More severe records than the pool has threads, while every thread waits on an endpoint that never answers. */
  @Test
  void aBurstOfSevereRecordsWhileAllPostersAreBusyDoesNotThrowIntoTheLoggingThread() throws Exception {
    try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      AWSErrorHandler handler = new AWSErrorHandler("http://127.0.0.1:" + silent.getLocalPort() + "/errors", "test", "Operator");
      // With four processors this is 81, and the loop, running through threads inclusive,
      // publishes 82 records.
      int threads = 20 * Runtime.getRuntime().availableProcessors() + 1;
      for (int i = 0; i <= threads; i++) {
        LogRecord record = new LogRecord(Level.SEVERE, "failure " + i);
        assertDoesNotThrow(() -> handler.publish(record));
      }
    }
  }
}
