package za.co.sb.launcher.bolapp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Test helper: the client that test installations name as launcherClass. It writes the
 * arguments it is started with, one a line, to the file named by the system property FILE.
 */
public class RecordingClient {

  public static final String FILE = "recording.file";

  public static void main(String[] args) throws IOException {
    Files.write(Paths.get(System.getProperty(FILE)), Arrays.asList(args));
  }
}
