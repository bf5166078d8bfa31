package za.co.quabero.forex.FXInitParams;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Loads a whole text file into strTestData, one newline after each line, including the last. A
 * file that cannot be read, wholly or partly, throws to the caller.
 */
public class ReadFile {

   public String strTestData = "";

   public ReadFile(String strFileName) throws IOException {
      String line;

      try (BufferedInputStream buffer =
               new BufferedInputStream(new FileInputStream(strFileName));
         DataInputStream data_in =
               new DataInputStream( buffer )) {

         // DataInputStream.readLine is deprecated and converts bytes to chars without a charset.
         while((line=data_in.readLine())!=null) {
            strTestData += line + "\n";
            System.out.println ( line + "\n");

         }

         data_in.close();
         System.out.println(strTestData);

      }
   }
}
