/*
 * Checks the version tool's printed banner and what it reports about the runtime version class in
 * three cases: the stub runtime, no runtime, and a runtime class with no methods. Each runtime
 * case compiles the given source into a fresh temporary folder. It then loads the tool through a
 * new class loader that sees only that folder and the tool's classes, and collects the answers by
 * reflection.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import javax.tools.ToolProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void mainPrintsToolsVersion() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Keep the original stream so it can be put back once the output has been captured.
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    Version.main(new String[] { "ignored" });
    System.setOut(old);
    // Trimming ignores any trailing line end.
    assertEquals("IBM Compiler for RMI over IIOP build cn131ifx-20060111",
                 out.toString().trim());
  }

  @Test
  public void runtimePresentIsLoadableAndCompatible() throws Exception
  {
    String stub = Files.readString(Path.of("stubs/com/ibm/rmi/util/Version.java"));
    // No properties are set, so the stub's defaults are expected: build level "stub" and major
    // version 0x1310.
    assertEquals(Arrays.asList("stub", true, true, (short) 0x1310), runtimeJobs(stub));
  }

  @Test
  public void noRuntimeIsNotLoadable() throws Exception
  {
    assertEquals(Arrays.asList(null, false, false, (short) 0), runtimeJobs(null));
  }

  @Test
  public void runtimeWithoutMethodsIsUnknownAndIncompatible() throws Exception
  {
    String bare = "package com.ibm.rmi.util; public class Version {}";
    // The class loads, but it has none of the probed methods.
    assertEquals(Arrays.asList("unknown", true, false, (short) 0), runtimeJobs(bare));
  }

  // Loads the tool afresh beside a runtime compiled from the given source (none if null)
  // and returns what its runtime calls report.
  private List<Object> runtimeJobs(String runtimeSource) throws Exception
  {
    File classes = tmp.newFolder();
    if (runtimeSource != null) {
      File source = new File(tmp.newFolder(), "Version.java");
      Files.writeString(source.toPath(), runtimeSource);
      // A result of 0 means the compile succeeded.
      assertEquals(0, ToolProvider.getSystemJavaCompiler().run(
          null, null, null, "-d", classes.getPath(), source.getPath()));
    }
    // These relative paths assume the tests run from the project root.
    URL[] path = { new File("target/classes").toURI().toURL(), classes.toURI().toURL() };
    // Because the loader has a null parent, the test classpath's runtime is hidden, and the tool's
    // static state starts afresh in each case.
    Class<?> tool = Class.forName(Version.class.getName(), true, new URLClassLoader(path, null));
    return Arrays.asList(tool.getMethod("getRuntimeBuildLevel").invoke(null),
                         tool.getMethod("runtimeIsLoadable").invoke(null),
                         tool.getMethod("runtimeAndToolsAreCompatible").invoke(null),
                         tool.getMethod("getRuntimeVersionMajor").invoke(null));
  }
}
