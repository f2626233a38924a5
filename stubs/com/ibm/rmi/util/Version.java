package com.ibm.rmi.util;

// Stand-in for the RMI over IIOP runtime's version class, which the tools only
// compile against and probe for at run time. It reports the build level and
// major version given by the system properties below.

public class Version
{
  public static String getBuildLevel()
  {
    return System.getProperty("rmi.runtime.buildLevel", "stub");
  }

  public static short getVersionMajor()
  {
    return Short.decode(System.getProperty("rmi.runtime.versionMajor", "0x1310"));
  }
}
