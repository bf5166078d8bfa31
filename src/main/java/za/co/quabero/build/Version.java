/*
 * Holds a fixed build number and build-time string behind static getters, and main prints the time
 * followed by the build number.
 */
package za.co.quabero.build;

public class Version
{
   private static final String BUILD_TIME = "Friday 5 February 1999 at 07:39:46";

   private static final int BUILD_INCREMENT = 3;

   public static int getBuildNumber()
   {
      return BUILD_INCREMENT;
   }

   public static String getBuildTime()
   {
      return BUILD_TIME;
   }

   public static void main(String args[])
   {
      System.out.println(getBuildTime());
      System.out.println("Build nr: "+getBuildNumber());
   }
}
