package com.ibm.tools.rmic.iiop;

// Build level and version information for the rmic-iiop tools, along with
// the matching information of the runtime when it can be loaded.

public class Version
{
  // The component name to display.
  public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";

  // The build level to display.
  public static final String BUILD  = "cn131ifx-20060111";

  // The full version string printed by asString() and main().
  public static final String FULL = PROJECT_NAME + " build " + BUILD;

  // Build level of the runtime: null if the runtime Version class cannot be
  // loaded, "unknown" if it does not provide a build level.

  private static String runtimeBuildLevel;
  static {
    try {
       // Probing by name first turns an absent runtime into a catchable ClassNotFoundException;
       // the direct call below would otherwise fail with a linkage error instead.
       Class.forName("com.ibm.rmi.util.Version");

       try {
         runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
       } catch (java.lang.NoSuchMethodError e) {
          runtimeBuildLevel = "unknown";
       }
    } catch (java.lang.ClassNotFoundException e) {
      runtimeBuildLevel = null;
    }
  }

  public Version()
  {
  }

  public static String asString()
  {
    return FULL;
  }

  public static String getBuildLevel()
  {
    return BUILD;
  }

  public static String getRuntimeBuildLevel(){
    return runtimeBuildLevel;
  }

  public static boolean runtimeIsLoadable(){
    // Only a ClassNotFoundException leaves this null, so a runtime reporting "unknown" is still
    // loadable.
    return runtimeBuildLevel != null;
  }

   /*
    * The runtime and tools are compatible if their major versions match.
    * The runtime major version stays 0 if it cannot be obtained.
    */

  private static short runtimeVersionMajor = 0;
  private static short inlineVersionMajor = 0x1310;
  //Static Initializer
  static {
   //Get the RT Version Major

   try {
    Class.forName("com.ibm.rmi.util.Version");

    try {
       runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
    } catch (java.lang.NoSuchMethodError e) {
       // Ignore
     }

   } catch (java.lang.ClassNotFoundException e) {
      // Runtime not available; the major version stays 0
   }
  }

  public static boolean runtimeAndToolsAreCompatible(){
    // An absent runtime, or one without getVersionMajor, leaves 0 here, which never equals the
    // tools' major version, so this returns false.
    return ( runtimeVersionMajor == inlineVersionMajor );
  }

  public static short getVersionMajor() {
    return inlineVersionMajor;
  }

  public static short getRuntimeVersionMajor() {
    return runtimeVersionMajor;
  }

  public static void main(String[] args) {
    // Print the full version string of the tools.
    System.out.println(asString());
  }
}
